/*
 * Builds the query string for a series request to MDS. A Gson serializer bound to this instance
 * flattens seriesBtv and its nested Rating into one JSON object through BaseFilterSerializer.
 * filterString URL-encodes that JSON after "filter=" and appends any paging parameters.
 * MdsClientBtv reads overrideCacheFlag to decide whether to bypass its cache.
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
import com.telnovel.medialive.mdsclient.btv.items.RatingBtv;
import com.telnovel.medialive.mdsclient.btv.items.SeriesBtv;

/**

Filter object for series_BTV query

 */
public class SeriesBtvFilter implements BaseFilter,CacheFilter {

	/**
	 * Filter object representing SeriesBtv object.
	 */
	public SeriesBtv seriesBtv;
	
	public ResultOffsetLimitFilter resultOffsetLimitFilter;
	
	/**
	 * False from the constructor; when true, the request skips both cache lookup and cache storage
	 * in MdsClientBtv.
	 */
	public boolean overrideCacheFlag;
	
	public SeriesBtvFilter() {
		overrideCacheFlag = false;
	}
	
	public String toString(){
		// Built on each call with the serializer owning this instance, so later field changes show
		// up in the output.
		Gson gson = new GsonBuilder().registerTypeAdapter(SeriesBtvFilter.class, new SeriesBtvFilterSerializer(this)).create();	 
		// The same JSON as filterString, but unencoded and without the "filter=" prefix or paging.
		return gson.toJson(this)  ;
	}
	
	
	public String filterString(){
		String resultString = "";
		Gson gson = new GsonBuilder().registerTypeAdapter(SeriesBtvFilter.class, new SeriesBtvFilterSerializer(this)).create();
		// Unlike the programme and service filters, no sort clause is appended here.
		resultString+= "filter="+BaseFilterSerializer.urlEncode(gson.toJson(this)) ;
		if(resultOffsetLimitFilter!=null){
			// Appended directly, so the paging string must carry its own leading separator.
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
	 * SeriesBtv object filter serializer.
	 * 
	 *
	 */
	private class SeriesBtvFilterSerializer extends BaseFilterSerializer implements JsonSerializer<SeriesBtvFilter>{

		public SeriesBtvFilterSerializer(
				SeriesBtvFilter ownerInstance){
			super(ownerInstance);
		}
		
		public JsonElement serialize(SeriesBtvFilter src,java.lang.reflect.Type typeOfSrc,JsonSerializationContext context){
			JsonObject result = new JsonObject();
			// Top-level series fields use an empty prefix; serializeFilterObject is called even
			// when seriesBtv is null.
			serializeFilterObject(result,SeriesBtv.class,((SeriesBtvFilter)getFilterInstance()).seriesBtv,"",true);
			// Rating is read from seriesBtv, so it is skipped without it.
			if(((SeriesBtvFilter)getFilterInstance()).seriesBtv!=null)
			serializeFilterObject(result,RatingBtv.class,((SeriesBtvFilter)getFilterInstance()).seriesBtv.Rating,"Rating",false);
			return result;
		}
	}	
}
