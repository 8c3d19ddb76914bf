/*
 * Describes one media file variant: its format, file name and size, DRM identifiers and frame
 * duration; filterList is flagged so Gson skips it.
 */
package com.telnovel.medialive.mdsclient.vod.items.technical.media;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;

public class Format {

	public String id;
	public String format;
	public String fileName; 
	/**
	 * In bytes; a Long, as video files often pass 2 GB.
	 */
	public Long fileSize; 
	public String drmInstanceName; 
	public String drmId; 
	public Integer frameDuration; 
	public String comment;
	
	@Expose(serialize = false, deserialize = false)
	public ComplexFilterList filterList;
}
