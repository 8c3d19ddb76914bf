/*
 * Sends a content UID, its content type and a position as arg0 to arg2 to store a bookmark;
 * toString returns the same text.
 */
package com.telnovel.medialive.sdpclient.filters;

import com.telnovel.medialive.basefilters.BaseFilter;

/** Filter parameters for SetBookmarkForContent.
 * 
 */
public class SetBookmarkForContentFilter implements BaseFilter {

	/** Content UID. */
	public long contentUID;
	
	/** Content type. */
	public String contentType;
	
	/** Position. */
	public long position;

	@Override
	public String toString() {
		return "arg0=" + Long.toString(contentUID) + "&arg1=" + contentType
				+ "&arg2=" + Long.toString(position);
	}

	@Override
	public String filterString() {
		// For example, contentUID 7, contentType "t" and position 120 give
		// "arg0=7&arg1=t&arg2=120".
		return "arg0=" + Long.toString(contentUID) + "&arg1=" + contentType
				+ "&arg2=" + Long.toString(position);
	}

}
