package com.telnovel.medialive.sdpclient.filters;

import com.telnovel.medialive.basefilters.BaseFilter;

/** Filter parameters for FavouriteServiceCreate.
 * 
 */
public class FavouriteServiceCreateFilter implements BaseFilter {
	
	/** User UID. */
	public long userUID;
	
	/** Item type. */
	public String itemType;
	
	/** Item UID. */
	public long itemUID;
	
	/** Priority sequence number. */
	public int prioritySeqNo;
	
	/** Origin key. */
	public String originKey;
	
	/** Origin UID. */
	public int originUID;
		
	@Override
	public String toString() {
		return "arg0=" + Long.toString(userUID)
				+ "&arg1=" + itemType
				+ "&arg2=" + Long.toString(itemUID)
				+ "&arg3=" + Integer.toString(prioritySeqNo)
				+ "&arg4=" + originKey
				+ "&arg5=" + Integer.toString(originUID);
	}
	@Override
	public String filterString() {

		// All six fields are sent, in the order toString shows them.
		return "arg0=" + Long.toString(userUID)
				+ "&arg1=" + itemType
				+ "&arg2=" + Long.toString(itemUID)
				+ "&arg3=" + Integer.toString(prioritySeqNo)
				+ "&arg4=" + originKey
				+ "&arg5=" + Integer.toString(originUID);
	}	
}
