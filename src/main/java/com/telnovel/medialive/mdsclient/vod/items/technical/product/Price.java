/*
 * Holds the price of a product, with value kept as a string so nothing here parses or rounds it,
 * and purchase dates are strings too.
 */
package com.telnovel.medialive.mdsclient.vod.items.technical.product;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;

public class Price {
	public String value;
	public String currency;
	public String startPurchase;
	public String endPurchase;
	public String providerId;
	
	@Expose(serialize = false, deserialize = false)
	public ComplexFilterList filterList;
}
