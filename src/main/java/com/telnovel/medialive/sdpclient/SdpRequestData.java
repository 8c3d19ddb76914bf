package com.telnovel.medialive.sdpclient;

import com.telnovel.medialive.utils.RequestData;

public class SdpRequestData extends RequestData {

    /**
     * Builds the request url from the SDP base url and the request string
     */
    public SdpRequestData(String sdpBaseUrl, String requestString) {
        this.baseUrl = sdpBaseUrl;
        // Plain concatenation with no separator added. API paths do not start with "/", so the
        // base address must end with one.
        this.url = this.baseUrl + requestString;
    }

}
