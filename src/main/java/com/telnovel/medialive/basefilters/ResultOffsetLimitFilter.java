/*
 * Renders optional offset and limit as pairs each led by &, e.g. offset 10 and limit 5 give
 * &offset=10&limit=5; unset values are omitted.
 */
package com.telnovel.medialive.basefilters;

public class ResultOffsetLimitFilter implements BaseFilter {

	public Integer offset = null;
	public Integer limit = null;
	
	@Override
	public String filterString() {
		String resultString = "";
		
		if (null != offset)
		{
			resultString += "&" + "offset" + "=" + offset;
		}
		
		if (null != limit)
		{
			resultString += "&" + "limit" + "=" + limit;
		}
		return resultString;
	}
}
