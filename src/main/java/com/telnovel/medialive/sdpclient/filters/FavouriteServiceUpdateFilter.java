package com.telnovel.medialive.sdpclient.filters;

import com.telnovel.medialive.basefilters.BaseFilter;

/** Parameters for FavouriteServiceUpdate. None
 * 
 */
public class FavouriteServiceUpdateFilter implements BaseFilter{

	@Override
	public String filterString() {
		// Returns empty text; there are no parameters to send.
		return "";
	}

}
