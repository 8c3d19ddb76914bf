/*
 * Pairs a content UID with its content type as the arg0 and arg1 parameters of a bookmark lookup;
 * toString returns the same string.
 */
package com.telnovel.medialive.sdpclient.filters;

import com.telnovel.medialive.basefilters.BaseFilter;

/**
 * Filter parameters for GetBookmarkForContent.
 */
public class GetBookmarkForContentFilter implements BaseFilter {

	/** Content UID. */
	public long contentUID;
	
	/** Content type. */
	public String contentType;

	@Override
	public String toString() {
		return "arg0=" + Long.toString(contentUID)
				+ "&arg1=" + contentType;
	}

	@Override
	public String filterString() {
		// A null contentType is written as the text "null", for example "arg0=42&arg1=null".
		return "arg0=" + Long.toString(contentUID)
				+ "&arg1=" + contentType;
	}

}
