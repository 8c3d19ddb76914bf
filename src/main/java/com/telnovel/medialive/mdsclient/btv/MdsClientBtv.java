package com.telnovel.medialive.mdsclient.btv;

import com.telnovel.medialive.basefilters.BaseFilter;
import com.telnovel.medialive.basefilters.CacheFilter;
import com.telnovel.medialive.basefilters.Receiver;
import com.telnovel.medialive.cache.CacheTable;
import com.telnovel.medialive.mdsclient.Response;
import com.telnovel.medialive.mdsclient.btv.filters.ProductBtvFilter;
import com.telnovel.medialive.mdsclient.btv.filters.ProgrammeFilter;
import com.telnovel.medialive.mdsclient.btv.filters.SeriesBtvFilter;
import com.telnovel.medialive.mdsclient.btv.filters.ServiceFilter;
import com.telnovel.medialive.utils.RequestData;
import com.telnovel.medialive.utils.ServerRequest;

/**
 * MDS client class for communication with MDS for BTV domain.
 */
public class MdsClientBtv {

	private String mdsBaseAddress = null;
	
	/**
	 * Default cache lifetime handed to CacheTable: ten minutes, in milliseconds.
	 */
	private long cacheExpireTime = CacheTable.DEFAULT_CACHE_EXPIRE_TIME;
	
	private CacheTable cache;
	
	public boolean useCache = false;
	
	public MdsClientBtv(String mdsBaseAddress,boolean useCache)
	{
		this.mdsBaseAddress = mdsBaseAddress;
		this.useCache = useCache;
		// Without useCache at construction, cache is created by the first request that uses it.
		if(useCache)
		cache = new CacheTable(cacheExpireTime);
	}
	
	public MdsClientBtv(String mdsBaseAddress,boolean useCache,long cacheExpireTime)
	{
		this.mdsBaseAddress = mdsBaseAddress;
		this.useCache = useCache;
		this.cacheExpireTime = cacheExpireTime;
		if(useCache)
			cache = new CacheTable(cacheExpireTime);
	}
	
	
	
	/**
	 * Sends products request to MDS server and notifies receiver object when results are received.
	 *
	 * @param productBtvFilter ProductBtvFilter object instance.
	 * @param receiver Receiver interface implementation object.
	 * @return Unique request id.
	 */
	public int sendProductsRequest(ProductBtvFilter productBtvFilter,Receiver receiver) {
		String mdsAPI = "products?";
		return sendBTVRequest(mdsAPI,productBtvFilter,receiver);
	}
	
	/**
	 * Sends services request to MDS server and notifies receiver object when results are received.
	 *
	 * @param servicesFilter ServiceFilter object instance.
	 * @param receiver Receiver interface implementation object.
	 * @return Unique request id.
	 */
	public int sendServicesRequest(ServiceFilter servicesFilter,Receiver receiver) {
		String mdsAPI = "services?";
		return sendBTVRequest(mdsAPI,servicesFilter,receiver);
	}
	
	/**
	 * Sends Series request to MDS server and notifies receiver object when results are received.
	 *
	 * @param seriesBtvFilter SeriesBtvFilter object instance.
	 * @param receiver Receiver interface implementation object.
	 * @return Unique request id.
	 */
	public int sendSeriesRequest(SeriesBtvFilter seriesBtvFilter,Receiver receiver) {
		String mdsAPI = "series?";
		return sendBTVRequest(mdsAPI,seriesBtvFilter,receiver);
	}
	
	/**
	 * Sends Programmes request to MDS server and notifies receiver object when results are received.
	 *
	 * @param programmeFilter ProgrammeFilter object instance.
	 * @param receiver Receiver interface implementation object.
	 * @return Unique request id.
	 */
	public int sendProgrammesRequest(ProgrammeFilter programmeFilter,Receiver receiver) {
		String mdsAPI = "programmes?";
		return sendBTVRequest(mdsAPI,programmeFilter,receiver);
	}
	
	private int sendBTVRequest(String btvAPI,Object filter,final Receiver receiver)
	{
		// The filter encodes its JSON; only spaces left in the rest of its string are escaped here,
		// as %20. The filter must implement both BaseFilter and CacheFilter, or these casts
		// throw ClassCastException.
		RequestData requestData = new BtvRequestData(mdsBaseAddress,btvAPI+((BaseFilter)filter).filterString().replace(" ", "%20"));
		
		// Read once so the cache lookup below and the completion callback use the same value.
		final boolean overrideCache = ((CacheFilter)filter).getOverrideCacheFlag();
		
		ServerRequest.ServerResponseListener response =  new ServerRequest.ServerResponseListener(){
			@Override
			public void onRequestCompleted(ServerRequest request) {
				// The raw string is parsed for cache hits and network responses alike.
				Response response = (Response) receiver.parseResponse(request.getRequestData().rawResponseString);
				if(useCache && !overrideCache)
				{
					// Only network responses are stored, so replaying a cache hit never writes it
					// back. Entries are keyed by the hashCode of the full URL, filter string
					// included.
					if(!request.getRequestData().isDataCached())
					cache.put(request.getRequestData().url.hashCode(),request.getRequestData().rawResponseString);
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
		
		// overrideCache skips both the lookup and the store, so the request always goes to the
		// server and its result is not cached.
		if(useCache && !overrideCache)
		{
			// useCache may have been set after construction, when no cache was made.
			if(cache == null) cache = new CacheTable(cacheExpireTime);
			String cachedResponseString = (String)cache.get(requestData.url.hashCode());
			if(cachedResponseString!=null)
			{
				request.getRequestData().rawResponseString = cachedResponseString;
				request.getRequestData().setDataCached(true);
				// A cache hit runs the callback synchronously, so the receiver is notified before
				// this method returns the id.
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
		// The same id that the receiver gets in onContentReceived or onFailed.
		return requestData.getDataId();
	}
	
	
	
	
}
