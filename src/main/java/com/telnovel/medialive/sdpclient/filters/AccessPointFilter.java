/*
 * Sends one access point UID as the single arg0 request parameter; toString gives only the bare
 * number.
 */
package com.telnovel.medialive.sdpclient.filters;

import com.telnovel.medialive.basefilters.BaseFilter;

/**
 * Filters for SetAccessPoint.
 */
public class AccessPointFilter implements BaseFilter {
	
	/** Access point UID. */
	public long accessPointUid = 0L;
	
	@Override
	public String toString() {
		return Long.toString(accessPointUid);
	}

	@Override
	public String filterString() {
		// With the default 0L left unchanged, this yields "arg0=0".
		return "arg0=" + Long.toString(accessPointUid);
	}
	
}
