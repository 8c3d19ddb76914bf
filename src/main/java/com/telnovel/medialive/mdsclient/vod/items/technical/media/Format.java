package com.telnovel.medialive.mdsclient.vod.items.technical.media;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;

public class Format {

	public String id;
	public String format;
	public String fileName; 
	/**
	 * Gson rejects values above 2,147,483,647 for this Integer field.
	 */
	public Integer fileSize; 
	public String drmInstanceName; 
	public String drmId; 
	public Integer frameDuration; 
	public String comment;
	
	@Expose(serialize = false, deserialize = false)
	public ComplexFilterList filterList;
}
