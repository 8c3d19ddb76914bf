package com.telnovel.medialive.sdpclient.filters.entities;

import com.google.gson.Gson;

/**
 * Filter for GetTrailerList
 */
public class TrailerFilter {
	public Long mainContentAssetUid;
	
	/**
	 * Convert to Json String.
	 * @return Json String.
	 */
	public String jsonString() {		
		// Gson drops a null mainContentAssetUid, giving "{}".
		return new Gson().toJson(this);
		
	}
}
