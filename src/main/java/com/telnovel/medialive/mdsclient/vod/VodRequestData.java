/*
 * Sets url to the base URL, then "vod/", then the request string; the base must supply its own
 * trailing slash.
 */
package com.telnovel.medialive.mdsclient.vod;

import com.telnovel.medialive.utils.RequestData;

public class VodRequestData extends RequestData {

    public VodRequestData(String mdsBaseUrl, String requestString)
    {
    	this.baseUrl = mdsBaseUrl;
        url = baseUrl + "vod/" + requestString;
    }

}
