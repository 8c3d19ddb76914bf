package com.telnovel.medialive.sdpclient.filters.entities;

import com.google.gson.Gson;

import java.util.List;

/**
 * Sort order entity.
 * Used in getScheduledItemList method in UserMetadata Service.
 */
public class Sort {

	/** The sort keys, in order of precedence. */
	public List<String> listSort;

	/**
	 * Convert to Json String.
	 * @return Json String.
	 */
	public String jsonString() {
		return new Gson().toJson(this);
	}

}
