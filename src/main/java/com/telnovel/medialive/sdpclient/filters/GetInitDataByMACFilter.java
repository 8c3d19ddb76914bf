package com.telnovel.medialive.sdpclient.filters;

import com.telnovel.medialive.basefilters.BaseFilter;

/**
 * Filter parameters for getInitDataByMAC.
 */
public class GetInitDataByMACFilter implements BaseFilter {

	/** The MAC address. */
	public String MACAddress = null; // required for getInitDataByMAC
	@Override
	public String toString() {
		return MACAddress;
	}

	@Override
	public String filterString() {
		// Adds the arg0 key that toString leaves out; an unset address gives "arg0=null".
		return "arg0=" + MACAddress;
	}

}
