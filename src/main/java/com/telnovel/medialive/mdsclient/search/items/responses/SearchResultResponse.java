/*
 * Top-level search reply, pairing a SearchResponseHeader with the SearchResponseItem that holds
 * the documents.
 */
package com.telnovel.medialive.mdsclient.search.items.responses;

import com.telnovel.medialive.mdsclient.search.items.SearchResponseHeader;
import com.telnovel.medialive.mdsclient.search.items.SearchResponseItem;

public class SearchResultResponse {
    public SearchResponseHeader responseHeader;
    public SearchResponseItem response;
}
