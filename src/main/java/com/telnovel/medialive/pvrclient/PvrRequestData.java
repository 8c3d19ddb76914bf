/*
 * The full URL is the base address followed directly by the request path, with no separator added.
 */
package com.telnovel.medialive.pvrclient;

import com.telnovel.medialive.utils.RequestData;

public class PvrRequestData extends RequestData {
    public PvrRequestData(String pvrBaseUrl, String requestString) {
        super();
        this.baseUrl = pvrBaseUrl;
        this.url = baseUrl + requestString;
    }
}
