package com.telnovel.medialive.sdpclient.filters;

import com.telnovel.medialive.basefilters.BaseFilter;

/**
 * The Class GetPagedChannelListWithPPVEventsFilter - used for get channels information.
 */
public class GetPagedChannelListWithPPVEventsFilter implements BaseFilter {

	/** The account ID. */
	public String accountId;
	
	/** The start date. */
	public Long startDate;
	
	/** The end date. */
	public Long endDate;
	
	/** The start row. */
	public Long startRow;
	
	/** The end row. */
	public Long endRow;

	@Override
	public String toString() {
		return "accountId = " + accountId + "startDate = " + startDate + "endDate = " + endDate
				+ "startRow = " + startRow + "Long = " + endRow;
	}

	@Override
	public String filterString() {
		// Builds the same labelled text as toString rather than argN pairs; any unset Long field
		// is written as "null".
		return "accountId = " + accountId + "startDate = " + startDate + "endDate = " + endDate
				+ "startRow = " + startRow + "Long = " + endRow;
	}

}
