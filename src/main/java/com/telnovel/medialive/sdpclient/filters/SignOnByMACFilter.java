package com.telnovel.medialive.sdpclient.filters;

import com.telnovel.medialive.basefilters.BaseFilter;

/**
 * Filter parameters for signOnByMAC.
 */
public class SignOnByMACFilter implements BaseFilter {

	/** The MAC address. */
	public String MACAddress = null; // required for signOnByMAC

	@Override
	public String toString() {
		return MACAddress;
	}

	@Override
	public String filterString() {
		// Adds the arg0 key that toString omits; a null address becomes "arg0=null".
		return "arg0=" + MACAddress;
	}
}
