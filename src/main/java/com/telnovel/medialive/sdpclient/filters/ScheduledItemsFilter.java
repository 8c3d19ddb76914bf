package com.telnovel.medialive.sdpclient.filters;

import com.telnovel.medialive.basefilters.BaseFilter;
import com.telnovel.medialive.sdpclient.filters.entities.Filter;
import com.telnovel.medialive.sdpclient.filters.entities.Sort;
import com.telnovel.medialive.sdpclient.items.Context;

/**
 * The Class ScheduledItemsFilter.
 * Used in getScheduledItemList method of UserMetadata service.
 */
public class ScheduledItemsFilter implements BaseFilter {
	
	/** The context. */
	public Context context;
	
	/** The start row. */
	public long startRow;
	
	/** The end row. */
	public long endRow;
	
	/** The filter. */
	public Filter filter;
	
	/** The sort order. */
	public Sort sortOrder;		
	
	@Override
	public String filterString() {
		// Everything goes into one arg0 object; context and filter must be non-null, while a
		// missing sortOrder is written as null.
		return "arg0={context=" + context.jsonString() 
				+ ",filter=" + filter.jsonString()
				+ ",sortOrder=" + (sortOrder != null ? sortOrder.jsonString() : "null") + "}";
	}
	
}
