/*
 * Builds BTV request data: url is the MDS base URL, then "btv/", then the request string, with no
 * separator added between them.
 */
package com.telnovel.medialive.mdsclient.btv;

import com.telnovel.medialive.utils.RequestData;

/**
 * 
 * BTV request data class.
 *
 */
public class BtvRequestData extends RequestData {

	public BtvRequestData(String mdsBaseUrl,String requestString) {
		baseUrl = mdsBaseUrl;
		url = baseUrl+"btv/"+requestString;
		
	}

}
