/*
 * Sends search and suggest queries to the MDS server and routes each answer back to a Receiver.
 * Both public methods pick an API path and share one private path that joins the base address,
 * that path and the filter's query text into a SearchRequestData, attaches a listener to a
 * ServerRequest and executes it. The listener parses the raw body through the receiver, casts it
 * to SearchResultResponse and reports it or the failure under the request's data id.
 */
package com.telnovel.medialive.mdsclient.search;

import com.telnovel.medialive.basefilters.BaseFilter;
import com.telnovel.medialive.basefilters.Receiver;
import com.telnovel.medialive.mdsclient.search.filters.SearchFilter;
import com.telnovel.medialive.mdsclient.search.items.responses.SearchResultResponse;
import com.telnovel.medialive.utils.RequestData;
import com.telnovel.medialive.utils.ServerRequest;

/**
 * Class that represents MdsClientSearch
 */
public class MdsClientSearch {

	private static final String LOG_TAG = "MDS_Client_Search";
	private static final Boolean LOG_ENABLE = false;

	/**
	 * Joined to the API path with no separator added, so it must already end where "search?" or
	 * "suggest?" can follow directly.
	 */
	private String mdsBaseAddress = null;

	public MdsClientSearch(String mdsBaseAddress) {
		this.mdsBaseAddress = mdsBaseAddress;
	}

	/**
	 * This method send search request
	 * @param filter - SearchFilter
	 * @param receiver - Receiver which parses and receives the response
	 * @return int - The data id, which is a key for this request.
	 */
	public int sendSearchRequest(final SearchFilter filter, final Receiver receiver) {
		// The trailing question mark starts the query string that filterString() appends.
		String mdsAPI = "search?";

		return sendSearchRequest(mdsAPI, filter, receiver);
	}
	
	public int sendSuggestRequest(SearchFilter filter, Receiver receiver) {
		// Same flow as search; only the path differs.
		String mdsAPI = "suggest?";
		
		return sendSearchRequest(mdsAPI, filter, receiver);
	}
	
	 /**
	  * The returned data id is the one the listener reports to the receiver, so callers can match
	  * callbacks to requests.
	  */
	 private int sendSearchRequest(String mdsAPI, BaseFilter filter, final Receiver receiver) {
		 
	        // URLEncoder turns spaces into '+', so this replace only touches literal spaces left
	        // in the filter text, such as those from filters that do not encode.
	        RequestData requestData = 
	            new SearchRequestData(mdsBaseAddress, mdsAPI + filter.filterString().replace(" ", "%20"));

	        ServerRequest.ServerResponseListener response = new ServerRequest.ServerResponseListener() {
	            @Override
	            public void onRequestCompleted(ServerRequest request) {	        
	                // The receiver's parser must return a SearchResultResponse, or this cast
	                // throws ClassCastException.
	                SearchResultResponse response =
	                		(SearchResultResponse) receiver.parseResponse(request.getRequestData().rawResponseString);
	                receiver.onContentReceived(request.getRequestData().getDataId(), response);
	            }

	            @Override
	            public void onRequestFailed(ServerRequest request) {
	                // Failures pass through the server's error code and message unchanged.
	                receiver.onFailed(request.getRequestData().getDataId(), request.errorCode,
	                		request.errorMessage);
	            }
	        };

	        ServerRequest request = new ServerRequest(response);
	        request.setRequestData(requestData);
	        request.execute();

	        // The id is taken from requestData, the same object attached to the request.
	        return requestData.getDataId();
	    }
}
