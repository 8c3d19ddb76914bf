/*
 * Combines a context and a trailer filter into one braced arg0 parameter.
 */
package com.telnovel.medialive.sdpclient.filters;

import com.telnovel.medialive.basefilters.BaseFilter;
import com.telnovel.medialive.sdpclient.filters.entities.TrailerFilter;
import com.telnovel.medialive.sdpclient.items.Context;

/**
 * Filters for GetTrailerItemlist.
 */
public class TrailerItemFilter implements BaseFilter {

	public Context context; 
	public TrailerFilter filter;

	@Override
	public String filterString() {
		// Both fields must be non-null here; the filter is sent as the Gson JSON of its main
		// content asset UID.
		return "arg0={context=" + context.jsonString() 
				+ ",filter=" + filter.jsonString() +"}";
	}
}
