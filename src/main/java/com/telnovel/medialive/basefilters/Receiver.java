/*
 * Callback base for typed responses: parseResponse maps raw JSON to the class given at
 * construction with Gson, and subclasses handle success or failure per request code.
 */
package com.telnovel.medialive.basefilters;

import com.google.gson.Gson;

public abstract class Receiver<T> {
	private Class<T> responseType;


	private Receiver(){}


	public Receiver(Class<T> classType){
		responseType = classType;
	}

	
	public T parseResponse(String rawString){
		return new Gson().fromJson(rawString, responseType);
	}
	
	
	public abstract void onContentReceived(int requestCode, T content);
	
	
	
  public abstract void onFailed(int requestCode, int errorCode, String message);
	
}
