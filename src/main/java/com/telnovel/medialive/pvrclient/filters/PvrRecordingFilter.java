package com.telnovel.medialive.pvrclient.filters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.telnovel.medialive.basefilters.BaseFilter;
import com.telnovel.medialive.basefilters.BaseFilterSerializer;
import com.telnovel.medialive.basefilters.ResultOffsetLimitFilter;
import com.telnovel.medialive.pvrclient.items.PvrRecording;

import java.lang.reflect.Type;

/****************************************************************************
 * @brief Creates PvrRecordingFilter filter
 ***************************************************************************/
public class PvrRecordingFilter implements BaseFilter {
    /**
     * @brief Describes a simple pvr recording
     */
    public PvrRecording eventRecording;
    /**
     * @brief Filter for limiting results by offset and limit
     */
    public ResultOffsetLimitFilter resultOffsetLimitFilter;

    /**
     * @see <code>Object#toString()</code>
     * @return the string representation of this object
     */
    @Override
    public String toString() {
        // The custom serializer writes only eventRecording, so resultOffsetLimitFilter never shows
        // up in this output.
        Gson gson = new GsonBuilder().registerTypeAdapter(PvrRecordingFilter.class, new PvrRecordingFilterSerializer(this))
                .create();
        return gson.toJson(this);
    }

    /**
     * @see <code>BaseFilter#filterString()</code>
     * @return the filter string for this object
     */
    @Override
    public String filterString() {
        String resultString = "";
        // If both parts are null the result is an empty string. If both are set, the offset/limit
        // string is appended straight after the JSON with no separator.
        if (eventRecording != null) {
            Gson gson = new GsonBuilder().registerTypeAdapter(PvrRecordingFilter.class, new PvrRecordingFilterSerializer(this))
                    .create();
            resultString += gson.toJson(this);
        }
        if (resultOffsetLimitFilter != null) {
            resultString += this.resultOffsetLimitFilter.filterString();
        }
        return resultString;
    }

    /**
     * @brief Custom PvrRecordingFilter serializer
     */
    private class PvrRecordingFilterSerializer extends BaseFilterSerializer implements JsonSerializer<PvrRecordingFilter> {

        /**
         * @brief Constructs class based on PvrRecordingFilter
         * @param serviceInstance
         */
        public PvrRecordingFilterSerializer(PvrRecordingFilter serviceInstance) {
            super(serviceInstance);
        }

        /**
         * @see <code>JsonSerializer#serialize()</code>
         * @param src
         * @param typeOfSrc
         * @param context
         * @return an instance of JsonElement
         */
        @Override
        public JsonElement serialize(PvrRecordingFilter src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject result = new JsonObject();
            // getFilterInstance() is the filter passed to the constructor. That is always this,
            // because a new serializer is built on every call.
            this.serializeFilterObject(result,PvrRecording.class,((PvrRecordingFilter)getFilterInstance()).eventRecording,"",true);
            return result;
        }
    }
}
