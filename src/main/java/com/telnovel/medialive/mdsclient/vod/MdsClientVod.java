/*
 * Sends VOD catalogue and editorial queries and hands the results to a Receiver, optionally
 * through a CacheTable keyed by URL hash. Each public send method picks an endpoint path and
 * defers to sendVODRequest, which builds the URL from the filter. It then either completes at once
 * from the cache or runs a ServerRequest. One listener handles both paths: it parses the raw
 * string through the receiver, stores freshly fetched strings, and reports the request's data id,
 * the same id returned to the caller so callbacks can be matched.
 */
package com.telnovel.medialive.mdsclient.vod;

import com.telnovel.medialive.basefilters.BaseFilter;
import com.telnovel.medialive.basefilters.CacheFilter;
import com.telnovel.medialive.basefilters.Receiver;
import com.telnovel.medialive.cache.CacheTable;
import com.telnovel.medialive.mdsclient.Response;
import com.telnovel.medialive.mdsclient.vod.filters.CatalogueFilter;
import com.telnovel.medialive.mdsclient.vod.filters.EditorialFilter;
import com.telnovel.medialive.utils.RequestData;
import com.telnovel.medialive.utils.ServerRequest;

public class MdsClientVod {
	private String mdsBaseAddress = null;
	private CacheTable cache;
	/**
	 * Ten minutes, in milliseconds. Only the first constructor uses this default.
	 */
	private long cacheExpireTime = CacheTable.DEFAULT_CACHE_EXPIRE_TIME;
	/**
	 * Public, so it may change after construction; sendVODRequest then builds the missing cache on
	 * demand.
	 */
	public boolean useCache = false;

	public MdsClientVod(String mdsBaseAddress, boolean useCache) {
		this.mdsBaseAddress = mdsBaseAddress;
		this.useCache = useCache;
		// Without useCache at construction, the cache is created by the first request that uses it.
		if (useCache)
			cache = new CacheTable(cacheExpireTime);
	}

	/**
	 * The expire time is kept so that a cache built later on demand uses it too.
	 */
	public MdsClientVod(String mdsBaseAddress, boolean useCache, long cacheExpireTime) {
		this.mdsBaseAddress = mdsBaseAddress;
		this.useCache = useCache;
		this.cacheExpireTime = cacheExpireTime;
		if (useCache)
			cache = new CacheTable(cacheExpireTime);
	}

	public int sendCatalogueRequest(CatalogueFilter filter, Receiver receiver) 
    {
    	final String vodAPI = "nodes?";
        return sendVODRequest(vodAPI, filter, receiver);
    }
    
    public int sendEditorialContentRequest(EditorialFilter filter, Receiver receiver)
    {
    	final String vodAPI = "editorials?";
    	return sendVODRequest(vodAPI, filter, receiver);
	}

	/**
	 * The filter must implement both BaseFilter and CacheFilter, or the casts below throw
	 * ClassCastException.
	 */
	private int sendVODRequest(String vodAPI, Object filter, Receiver receiver) 
    {
    	// The filter encodes its JSON; only spaces left in the rest of its string are encoded here,
    	// as %20.
    	RequestData requestData = new VodRequestData(this.mdsBaseAddress, vodAPI + ((BaseFilter)filter).filterString().replace(" ", "%20"));
    	
    	final boolean overrideCache = ((CacheFilter)filter).getOverrideCacheFlag();
    	ServerRequest.ServerResponseListener response = new ServerRequest.ServerResponseListener() {

			@Override
			public void onRequestCompleted(ServerRequest request) {
				// Both a cache hit and a network fetch arrive here; the receiver's parse result
				// must be a Response.
				Response response = (Response) receiver.parseResponse(request.getRequestData().rawResponseString);

				// Only freshly fetched responses are stored in the cache
				if(useCache) {
					// Skipping cache hits avoids storing a string that was just read back from the
					// cache.
					if (!overrideCache && !request.getRequestData().isDataCached()) {
						cache.put(request.getRequestData().url.hashCode(), request.getRequestData().rawResponseString);
					}
				}

				receiver.onContentReceived(request.getRequestData().getDataId(), response);
			}

			@Override
			public void onRequestFailed(ServerRequest request) {
				receiver.onFailed(request.getRequestData().getDataId(), request.errorCode, request.errorMessage);
			}
		};
        ServerRequest request = new ServerRequest(response);   
        request.setRequestData(requestData);
        
        if (useCache && !overrideCache)
        {
        	// useCache may have been set after construction, when no cache was made.
        	if (cache == null) cache = new CacheTable(cacheExpireTime);
        	String cachedResponseString = (String) cache.get(requestData.url.hashCode());
        	if (cachedResponseString != null)
        	{
        		request.getRequestData().rawResponseString = cachedResponseString;
        		request.getRequestData().setDataCached(true);
        		// A hit calls the listener directly, so the receiver is notified before this
        		// method returns the id.
        		response.onRequestCompleted(request);
        	}
        	else
        	{
        		request.getRequestData().setDataCached(false);
        		request.execute();
        	}	
        }
        else
        {			 
        	request.getRequestData().setDataCached(false);
        	request.execute();
        }
                
        return requestData.getDataId();
	}
}
