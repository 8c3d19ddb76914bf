/*
 * Builds the query string for a programme request to MDS. A Gson serializer bound to this instance
 * flattens programme and its nested Rating and period into one JSON object through
 * BaseFilterSerializer. filterString URL-encodes that JSON after "filter=", adds a fixed sort on
 * period.start ascending, then appends any paging parameters. MdsClientBtv reads overrideCacheFlag
 * to decide whether its cache is used. toString yields the same JSON unencoded, followed by the
 * sort.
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
import com.telnovel.medialive.mdsclient.btv.items.PeriodBtv;
import com.telnovel.medialive.mdsclient.btv.items.Programme;
import com.telnovel.medialive.mdsclient.btv.items.RatingBtv;

/**

Filter object for Programme query

 */
public class ProgrammeFilter implements BaseFilter,CacheFilter {

	/**
	 * Filter object representing Programme object.
	 */
	public Programme programme;
	
	public ResultOffsetLimitFilter resultOffsetLimitFilter;
	
	/**
	 * False from the constructor; when true, MdsClientBtv neither looks up nor stores this
	 * request's response in its cache.
	 */
	public boolean overrideCacheFlag;
	
	public ProgrammeFilter() {
		overrideCacheFlag = false;
	}
	
	public String toString(){
		// A fresh Gson is built on each call, with the serializer given this instance as its
		// owner.
		Gson gson = new GsonBuilder().registerTypeAdapter(ProgrammeFilter.class, new ProgrammeFilterSerializer(this)).create();	 
		return gson.toJson(this) +"&sort=[[\"period.start\",1]]";
	}
	
	public String filterString(){
		String resultString = "";
		Gson gson = new GsonBuilder().registerTypeAdapter(ProgrammeFilter.class, new ProgrammeFilterSerializer(this)).create();
		// Only the JSON is URL-encoded; the sort clause is appended raw, and MdsClientBtv
		// afterwards escapes just spaces.
		resultString+= "filter="+BaseFilterSerializer.urlEncode(gson.toJson(this)) +"&sort=[[\"period.start\",1]]";
		if(resultOffsetLimitFilter!=null){
			// Appended with no separator, so the paging string must supply its own leading one.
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
	 * Programme object filter serializer.
	 * 
	 *
	 */
	private class ProgrammeFilterSerializer extends BaseFilterSerializer implements JsonSerializer<ProgrammeFilter>{

		public ProgrammeFilterSerializer(
				ProgrammeFilter ownerInstance){
			super(ownerInstance);
		}
		
		public JsonElement serialize(ProgrammeFilter src,java.lang.reflect.Type typeOfSrc,JsonSerializationContext context){
			JsonObject result = new JsonObject();
			// Top-level programme fields go in with an empty prefix; this call is made even when
			// programme is null.
			serializeFilterObject(result,Programme.class,((ProgrammeFilter)getFilterInstance()).programme,"",true);
			// Nested objects are written under their field name as prefix: "Rating" here and
			// "period" next. They are read from programme, so both are skipped without it.
			if(((ProgrammeFilter)getFilterInstance()).programme!=null) {
			serializeFilterObject(result,RatingBtv.class,((ProgrammeFilter)getFilterInstance()).programme.Rating,"Rating",false);
			serializeFilterObject(result,PeriodBtv.class,((ProgrammeFilter)getFilterInstance()).programme.period,"period",false);
			}
			return result;
		}
	}	
}
