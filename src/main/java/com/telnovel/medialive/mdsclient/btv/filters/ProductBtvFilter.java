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
import com.telnovel.medialive.mdsclient.btv.items.PriceBtv;
import com.telnovel.medialive.mdsclient.btv.items.ProductBtv;

/**

Filter object for products query

 */
public class ProductBtvFilter implements BaseFilter,CacheFilter {

	/**
	 * Filter object representing Product_BTV object.
	 */
	public ProductBtv productBtv;
	
	/**
	 * Optional; when set, its filterString is appended right after the filter JSON.
	 */
	public ResultOffsetLimitFilter resultOffsetLimitFilter;
	
	/**
	 * When true, MdsClientBtv neither reads nor writes the cache for this request.
	 */
	public boolean overrideCacheFlag;
	
	public ProductBtvFilter() {
		overrideCacheFlag = false;
	}
	
	public String toString(){
		// The same JSON as filterString, but unencoded and without the "filter=" prefix or paging.
		Gson gson = new GsonBuilder().registerTypeAdapter(ProductBtvFilter.class, new ProductFilterSerializer(this)).create();	 
		return gson.toJson(this)  ;
	}
	
	
	/**
	 * Builds the query part that follows "products?". A new Gson is built on every call because
	 * the serializer is bound to this instance.
	 */
	public String filterString(){
		String resultString = "";
		Gson gson = new GsonBuilder().registerTypeAdapter(ProductBtvFilter.class, new ProductFilterSerializer(this)).create();
		resultString+= "filter="+BaseFilterSerializer.urlEncode(gson.toJson(this)) ;
		if(resultOffsetLimitFilter!=null){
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
	 * Product_BTV object filter serializer.
	 * 
	 *
	 */
	private class ProductFilterSerializer extends BaseFilterSerializer implements JsonSerializer<ProductBtvFilter>{

		public ProductFilterSerializer(
				ProductBtvFilter ownerInstance){
			super(ownerInstance);
		}
		
		/**
		 * Serializes the owner given at construction, not src.
		 */
		public JsonElement serialize(ProductBtvFilter src,java.lang.reflect.Type typeOfSrc,JsonSerializationContext context){
			JsonObject result = new JsonObject();
			serializeFilterObject(result,ProductBtv.class,((ProductBtvFilter)getFilterInstance()).productBtv,"",true);
			// price fields are written into the same JSON object under the "price" prefix. Without
			// productBtv, as in a paging-only filter, there is no price to write.
			if(((ProductBtvFilter)getFilterInstance()).productBtv!=null)
			serializeFilterObject(result,PriceBtv.class,((ProductBtvFilter)getFilterInstance()).productBtv.price,"price",false);
			return result;
		}
	}	
	
	
}
