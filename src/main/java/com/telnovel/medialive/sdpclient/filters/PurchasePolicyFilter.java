/*
 * Encodes a purchase as four arg parameters: the context and offer specification as JSON, the
 * quoted purchase target, then the payment details.
 */
package com.telnovel.medialive.sdpclient.filters;

import com.telnovel.medialive.basefilters.BaseFilter;
import com.telnovel.medialive.sdpclient.filters.entities.OfferSpecification;
import com.telnovel.medialive.sdpclient.filters.entities.PaymentDetails;
import com.telnovel.medialive.sdpclient.items.Context;

/**
 * The purchase policy filter.
 */
public class PurchasePolicyFilter implements BaseFilter{
		
	/** The context. */
	public Context context;
	
	/** The offer specification. */
	public OfferSpecification offerSpecification;
	
	/** The item id. */
	public String purchaseFor;
	
	/** The pay details. */
	public PaymentDetails payDetails;
	
	@Override
	public String filterString() {
		// context and offerSpecification must be set, or this throws NullPointerException;
		// purchaseFor "x" is sent as "\"x\"", and arg3 reads "null" whether or not payDetails is
		// set.
		return "arg0=" + context.jsonString()
				+ "&arg1=" + offerSpecification.jsonString()
				+ "&arg2=" + "\"" + purchaseFor + "\""
				+ "&arg3=" + (payDetails != null ? payDetails.jsonString() : "null");
	}

}
