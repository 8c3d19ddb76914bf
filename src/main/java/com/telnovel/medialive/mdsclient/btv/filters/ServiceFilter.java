/*
 * Builds the query string for a service request to MDS. A Gson serializer bound to this instance
 * flattens service and its nested editorial, technical and technical.Rating objects into one JSON
 * object through BaseFilterSerializer. filterString URL-encodes that JSON after "filter=", adds a
 * fixed sort on editorial.tvChannel ascending, then appends any paging parameters. MdsClientBtv
 * reads overrideCacheFlag to decide whether to bypass its cache. toString gives the unencoded JSON
 * plus the sort.
 */
package com.telnovel.medialive.mdsclient.btv.filters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.telnovel.medialive.basefilters.BaseFilter;
import com.telnovel.medialive.basefilters.BaseFilterSerializer;
import com.telnovel.medialive.basefilters.CacheFilter;
import com.telnovel.medialive.basefilters.ResultOffsetLimitFilter;
import com.telnovel.medialive.mdsclient.btv.items.EditorialBtv;
import com.telnovel.medialive.mdsclient.btv.items.RatingBtv;
import com.telnovel.medialive.mdsclient.btv.items.Service;
import com.telnovel.medialive.mdsclient.btv.items.TechnicalBtv;

/**

Filter object for Service_BTV query

 */
public class ServiceFilter implements BaseFilter,CacheFilter {
	
	/**
	 * Filter object representing Service object.
	 */
	public Service service;
	
	public ResultOffsetLimitFilter resultOffsetLimitFilter;
	
	/**
	 * False from the constructor; when true, MdsClientBtv neither reads nor writes its cache for
	 * this request.
	 */
	public boolean overrideCacheFlag;
	
	public ServiceFilter() {
		overrideCacheFlag = false;
	}
	
	public String toString(){
		Gson gson = new GsonBuilder().registerTypeAdapter(ServiceFilter.class, new ServiceFilterSerializer(this)).create();	 
		return gson.toJson(this) +"&sort=[[\"editorial.tvChannel\",1]]";
		
	}
	
	public String filterString(){
		String resultString = "";
		Gson gson = new GsonBuilder().registerTypeAdapter(ServiceFilter.class, new ServiceFilterSerializer(this)).create();
		// Only the JSON is encoded; the sort clause stays raw, except that MdsClientBtv turns its
		// spaces into %20.
		resultString+= "filter="+BaseFilterSerializer.urlEncode(gson.toJson(this))  +"&sort=[[\"editorial.tvChannel\",1]]";
		if(resultOffsetLimitFilter!=null){
			// No separator is inserted, so the paging string must begin with its own.
			resultString+= resultOffsetLimitFilter.filterString();
		}
		return resultString;
	}

	/* (non-Javadoc)
	 * @see com.telnovel.medialive.basefilters.CacheFilter#setOverrideCacheFlag(boolean)
	 */
	@Override
	public void setOverrideCacheFlag(boolean flagValue) {
		overrideCacheFlag = flagValue;
	}

	/* (non-Javadoc)
	 * @see com.telnovel.medialive.basefilters.CacheFilter#getOverrideCacheFlag()
	 */
	@Override
	public boolean getOverrideCacheFlag() {
		return overrideCacheFlag;
	}	
		
	/**
	 * Service object filter serializer.
	 * 
	 *
	 */
	private class ServiceFilterSerializer extends BaseFilterSerializer implements JsonSerializer<ServiceFilter>{

		public ServiceFilterSerializer(
				ServiceFilter ownerInstance){
			super(ownerInstance);
		}
		
		public JsonElement serialize(ServiceFilter src,java.lang.reflect.Type typeOfSrc,JsonSerializationContext context){
			JsonObject result = new JsonObject();
			// Top-level service fields use an empty prefix and are written before the nested
			// objects; a null service still reaches this call.
			serializeFilterObject(result,Service.class,((ServiceFilter)getFilterInstance()).service,"",true);
			// editorial and technical are read from service, so they are skipped without it.
			if(ServiceFilter.this.service==null) return result;
			serializeFilterObject(result,EditorialBtv.class,((ServiceFilter)getFilterInstance()).service.editorial,"editorial",false);
			serializeFilterObject(result,TechnicalBtv.class,((ServiceFilter)getFilterInstance()).service.technical,"technical",false);
			// Rating sits two levels deep, so it gets the dotted prefix technical.Rating and is
			// written only when technical itself is non-null.
			if(ServiceFilter.this.service.technical!=null)
			serializeFilterObject(result,RatingBtv.class,((ServiceFilter)getFilterInstance()).service.technical.Rating,"technical.Rating",false);
			return result;
		}
	}	
}
