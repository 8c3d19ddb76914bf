/*
 * Builds the CDG request path for a recommendation query. The account and the optional user go
 * into the path, and the two parameter objects are merged into one JSON object. That JSON is
 * URL-encoded into a single query parameter. filterString registers a serializer bound to this
 * instance, so Gson writes only the parameter objects that are set, each under its own key.
 */
package com.telnovel.medialive.cdgclient.filters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.telnovel.medialive.basefilters.BaseFilter;
import com.telnovel.medialive.basefilters.BaseFilterSerializer;
import com.telnovel.medialive.cdgclient.filters.entities.RecommendationFilterParam;
import com.telnovel.medialive.cdgclient.filters.entities.RecommendationRequestParam;

import java.lang.reflect.Type;

/**
 *
 * Recommendation Filter
 *
 * <br>Builds the request path for an account (and optionally a user) with the
 * request and filter parameters serialized as JSON under the
 * "recommendationRequest" and "filter" keys.
 *
 */


public class RecommendationFilter implements BaseFilter {

    public String accountId = null;
    public String userId = null;
    public RecommendationRequestParam recommendationRequestParam = null;
    public RecommendationFilterParam recommendationFilterParam = null;

    /**
     * Returns the request path, the same as filterString.
     */
    @Override
    public String toString() {
        return filterString();
    }

    @Override
    public String filterString() {
        // A new Gson is built on each call because the serializer holds this instance. When both
        // parameter objects are null, the JSON is the empty object "{}". A null accountId is
        // concatenated as the text "null".
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(RecommendationFilter.class, new RecommendationFilterSerializer(this))
                .create();

        // For example, accountId "a1" and userId "u2" give
        // "account/a1/user/u2?recommendationRequest=%7B...%7D". Without a user, this gives
        // "account/a1?recommendationRequest=%7B...%7D".
        return "account/" + accountId +
                (userId != null ? "/user/" + userId  + "?" : "?") +
                "recommendationRequest=" + BaseFilterSerializer.urlEncode(gson.toJson(this));
    }


    /**
     * Because this is an inner class, the null checks read the outer filter's fields directly,
     * while the values written come from the instance passed to the constructor. In filterString
     * both are the same object.
     */
    private class RecommendationFilterSerializer extends BaseFilterSerializer implements JsonSerializer<RecommendationFilter> {

        public RecommendationFilterSerializer (RecommendationFilter currentInstance) {
            super(currentInstance);
        }

        @Override
        public JsonElement serialize(final RecommendationFilter src, final Type typeOfSrc, final JsonSerializationContext context) {
            JsonObject result = new JsonObject();

            // A null parameter object is left out, so its key is absent from the JSON rather than
            // written as null.
            if (recommendationRequestParam != null)
                serializeFilterObject(result, RecommendationRequestParam.class, ((RecommendationFilter) getFilterInstance()).recommendationRequestParam,
                        "recommendationRequest", true);

            if (recommendationFilterParam != null)
                serializeFilterObject(result, RecommendationFilterParam.class, ((RecommendationFilter) getFilterInstance()).recommendationFilterParam,
                        "filter", true);

            return result;
        }
    }

}
