/*
 * Builds the editorial query from up to four template objects and carries the cache-bypass flag
 * read by the client. A per-call Gson, with a serializer tied to this instance, writes each part
 * under a key of its own. The JSON is URL-encoded after "filter=", and any offset/limit string is
 * appended as is. toString gives the same JSON without encoding or the offset/limit part.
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
import com.telnovel.medialive.mdsclient.vod.items.EditorialItem;
import com.telnovel.medialive.mdsclient.vod.items.technical.TechnicalEditorial;
import com.telnovel.medialive.mdsclient.vod.items.technical.VodItem;
import com.telnovel.medialive.mdsclient.vod.items.technical.product.ProductEditorial;

import java.lang.reflect.Type;

/**
 * Editorial query. filterString() gives "filter=" plus the URL-encoded JSON of the four parts,
 * then an optional offset/limit part.
 */
public class EditorialFilter implements BaseFilter, CacheFilter {

	/**
	 * Written under the key "editorial", not under the field name.
	 */
	public EditorialItem editorialItem;
	public TechnicalEditorial technical;
	public ProductEditorial product;
	public VodItem voditem;
	/**
	 * Optional; when null, nothing follows the encoded filter JSON.
	 */
	public ResultOffsetLimitFilter resultOffsetLimitFilter;

	/**
	 * When true, MdsClientVod neither reads from nor writes to its cache for this request.
	 */
	public boolean overrideCacheFlag = false;

	public String toString()
	{
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(EditorialFilter.class, new EditorialFilterSerializer(this));
		Gson gson = builder.create();
		return gson.toJson(this);
	}

	@Override
	public String filterString() {
		String resultString = "";
		Gson gson = new GsonBuilder().registerTypeAdapter(EditorialFilter.class, new EditorialFilterSerializer(this)).create();
		resultString += "filter=" + BaseFilterSerializer.urlEncode(gson.toJson(this));
		if (resultOffsetLimitFilter != null)
		{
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

	/**
	 * Non-static inner class that serializes getFilterInstance(), the instance passed at
	 * construction, not the src argument, so one adapter serves only that filter.
	 */
	private class EditorialFilterSerializer extends BaseFilterSerializer implements JsonSerializer<EditorialFilter>
	{
		public EditorialFilterSerializer(EditorialFilter editorialInstance)
		{
			super(editorialInstance);
		}

		@Override
		public JsonElement serialize(EditorialFilter src, Type typeOfSrc, JsonSerializationContext context) {
			JsonObject result = new JsonObject();
			// All four parts are passed with flag false and a key each, unlike the unkeyed Node
			// call in CatalogueFilter.
			serializeFilterObject(result, EditorialItem.class, ((EditorialFilter)getFilterInstance()).editorialItem, "editorial", false);
			serializeFilterObject(result, TechnicalEditorial.class, ((EditorialFilter)getFilterInstance()).technical, "technical", false);
			serializeFilterObject(result, ProductEditorial.class, ((EditorialFilter)getFilterInstance()).product, "product", false);
			serializeFilterObject(result, VodItem.class, ((EditorialFilter)getFilterInstance()).voditem, "voditem", false);
			return result;
		}
	}
}
