package com.telnovel.medialive.cdgclient;

import com.telnovel.medialive.utils.RequestData;

/** Class for CDG objects specific request data **/

public class CdgRequestData extends RequestData {


    public CdgRequestData(String cdgBaseUrl, String requestString) {
        baseUrl = cdgBaseUrl;

        // This is plain concatenation, so the separator must already be on the base URL.
        url = baseUrl + requestString;
    }
}
