package com.telnovel.medialive.sdpclient.filters;

import com.telnovel.medialive.basefilters.BaseFilter;

/** Parameters for FavouriteServiceDelete. None
 * 
 */
public class FavouriteServiceDeleteFilter implements BaseFilter{

	@Override
	public String filterString() {
		// Returns an empty string; this request takes no parameters.
		return "";
	}

}
