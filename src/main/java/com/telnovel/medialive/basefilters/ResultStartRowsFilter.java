/*
 * Renders optional start and rows as pairs each led by &, e.g. start 0 and rows 20 give
 * &start=0&rows=20; unset values are omitted.
 */
package com.telnovel.medialive.basefilters;

public class ResultStartRowsFilter implements BaseFilter {

	public Integer start = null;
	public Integer rows = null;
	
	@Override
	public String filterString() {
		String resultString = "";
		
		if (null != start)
		{
			resultString += "&" + "start" + "=" + start;
		}
		
		if (null != rows)
		{
			resultString += "&" + "rows" + "=" + rows;
		}
		return resultString;
	}
}
