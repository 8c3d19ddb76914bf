package com.telnovel.medialive.mdsclient.search;

import com.telnovel.medialive.utils.RequestData;

/**
 * Class that represents SearchRequestData
 */
public class SearchRequestData extends RequestData {

    /**
     * Constructor
     * @param mdsBaseUrl - The base address of MDS server
     * @param requestString - Filter parameters
     */
    public SearchRequestData(String mdsBaseUrl, String requestString) {
        baseUrl = mdsBaseUrl;
        // requestString is appended as is. mdsBaseUrl needs its own trailing slash before the API
        // path.
        url = baseUrl + requestString;
    }
}
