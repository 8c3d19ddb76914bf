/*
 * Holds a start and an end as strings plus an integer duration, and nothing checks that they
 * agree; filterList is flagged so Gson neither serializes nor deserializes it.
 */
package com.telnovel.medialive.mdsclient.vod.items.technical;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;

public class Period {
	public String start;
	public String end;
	public Integer duration; 
	
	@Expose(serialize = false, deserialize = false)
	public ComplexFilterList filterList;
}
