/*
 * Sends the UID of the bookmark to delete as the single arg0 parameter; toString returns identical
 * text.
 */
package com.telnovel.medialive.sdpclient.filters;

import com.telnovel.medialive.basefilters.BaseFilter;

/** Filter parameters for DeleteBookmarkForContent.
 * 
 */
public class DeleteBookmarkForContentFilter implements BaseFilter {

	/** Bookmark UID. */
	public long bookmarkUID;
	@Override
	public String toString() {
		return "arg0=" + Long.toString(bookmarkUID);
	}
	@Override
	public String filterString() {
		// If bookmarkUID is never set, this renders as "arg0=0".
		return "arg0=" + Long.toString(bookmarkUID);
	}

}
