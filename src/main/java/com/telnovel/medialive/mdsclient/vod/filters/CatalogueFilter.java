/*
 * Builds the catalogue query from a Node template and carries the flag that lets a request bypass
 * the client cache. filterString and toString each build a Gson with a serializer tied to this
 * instance. That serializer writes the Node fields unkeyed and its Rating under a key of its own.
 * filterString then URL-encodes that JSON and appends any offset/limit part.
 */
package com.telnovel.medialive.mdsclient.vod.filters;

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
import com.telnovel.medialive.mdsclient.vod.items.Node;
import com.telnovel.medialive.mdsclient.vod.items.technical.RatingItem;

import java.lang.reflect.Type;

/**
 * Catalogue query. filterString() gives "filter=" plus the URL-encoded node JSON, then an
 * optional offset/limit part.
 */
public class CatalogueFilter implements BaseFilter, CacheFilter {

	/**
	 * May be null; the serializer then skips the Rating step.
	 */
	public Node node;
    public ResultOffsetLimitFilter resultOffsetLimitFilter;
	public boolean overrideCacheFlag = false;
	
	/**
	 * Gives the same JSON that filterString encodes, without the prefix, URL encoding or
	 * offset/limit part.
	 */
	public String toString()
	{
		Gson gson = new GsonBuilder().registerTypeAdapter(CatalogueFilter.class, new CatalogueFilterSerializer(this)).create();
		return gson.toJson(this);
	}
	
	@Override
	public String filterString() {
		String resultString = "";
		Gson gson = new GsonBuilder().registerTypeAdapter(CatalogueFilter.class, new CatalogueFilterSerializer(this)).create();
		resultString += "filter=" + BaseFilterSerializer.urlEncode(gson.toJson(this));
        // Appended exactly as returned, with no separator added here.
        if (resultOffsetLimitFilter != null) {
            resultString += resultOffsetLimitFilter.filterString();
        }
		return resultString;
	}

	@Override
	public void setOverrideCacheFlag(boolean flagValue) {
		overrideCacheFlag = flagValue;
	}
	
	@Override
	public boolean getOverrideCacheFlag() {
		return overrideCacheFlag;
	}
	
	private class CatalogueFilterSerializer extends BaseFilterSerializer implements JsonSerializer<CatalogueFilter>
	{
		public CatalogueFilterSerializer(CatalogueFilter catalogueInstance) 
		{
			super(catalogueInstance);			
		}
		
		public JsonElement serialize(CatalogueFilter src, Type typeOfSrc, JsonSerializationContext context) 
		{
			JsonObject result = new JsonObject();
			// The serializer reads this instance through getFilterInstance() rather than src; both
			// are the same object because the adapter is built per call for this.
			serializeFilterObject(result, Node.class, ((CatalogueFilter)getFilterInstance()).node, "", true);
			// The node's Rating is written separately under the key "Rating", when there is a node.
			if(((CatalogueFilter)getFilterInstance()).node != null)
			serializeFilterObject(result, RatingItem.class, ((CatalogueFilter)getFilterInstance()).node.Rating, "Rating", false);
			return result;
		}
		
	}

}
