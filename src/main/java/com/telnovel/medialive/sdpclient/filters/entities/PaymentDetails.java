package com.telnovel.medialive.sdpclient.filters.entities;

/**
 * The Class PaymentDetails.
 * Always serializes as JSON null.
 */
public class PaymentDetails {
	
	/**
	 * Convert to Json String.
	 * @return Json String.
	 */
	public String jsonString() {		
		// Has no fields; every instance serializes to the JSON literal null.
		return "null";
		
	}

}
