/*
 * Holds a rating entry with a precedence, a Title and a code, where Title keeps its capital
 * because Gson by default matches JSON keys to field names as written; filterList is flagged so
 * Gson skips it both ways.
 */
package com.telnovel.medialive.mdsclient.vod.items.technical;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;

public class RatingItem {
	public Integer precedence;
	public String Title;
	public String code;
	
	@Expose(serialize = false, deserialize = false)
	public ComplexFilterList filterList;
}
