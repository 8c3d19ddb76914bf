package com.telnovel.medialive.sdpclient.filters.entities;

import com.google.gson.Gson;

/**
 * Offer specification.
 */
public class OfferSpecification {
	
	/** The offer id. */
	public String offerId;
	
	/** The polgrp CAS id. */
	public String polgrpCasId;
	
	/** The polgrp CAS instance id. */
	public String polgrpCasInstanceId;
	
	/** The polgrp origin id. */
	public int polgrpOriginId;
	
	/** The polgrp origin key. */
	public String polgrpOriginKey;
	
	/** The polgrp uid. */
	public long polgrpUid;
	
	/**
	 * Convert to Json String.
	 * @return Json String.
	 */
	public String jsonString() {		
		// Primitive fields are always written, so unset polgrpOriginId and polgrpUid appear as 0;
		// null strings are left out.
		return new Gson().toJson(this);
		
	}

}
