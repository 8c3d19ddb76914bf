/*
 * Builds a greater-than condition for one field. The ComplexFilter constructor takes the name of
 * the first non-null, non-primitive field of the given object that is not a ComplexFilterList,
 * then clears that field, and the number is kept in a $gt holder. Serializing adds the holder
 * under that name, e.g. field score with 5 gives "score":{"$gt":5}, or "stats.score" when the
 * prefix is stats.
 */
package com.telnovel.medialive.basefilters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class GreaterThanFilter extends ComplexFilter {
    protected GreaterThanModifier fieldValue;

    /**
     * Leaves $gt null, which Gson omits by default, so the condition serializes as {}.
     */
    public GreaterThanFilter(Object filterField) {
        super(filterField);
        fieldValue = new GreaterThanModifier();
    }

    public GreaterThanFilter(Object filterField, Number element) {
        super(filterField);
        fieldValue = new GreaterThanModifier(element);
    }

    @Override
    protected void addToSerializer(JsonObject result) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        if (null == fieldName || null == result) {
            return;
        }
        System.out.println(gson.toJson(fieldValue));
        result.add(fieldName, gson.toJsonTree(fieldValue));
    }

    @Override
    protected void addToSerializer(String name, JsonObject result) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        if (null == fieldName || null == result) return;

        // The prefixed key is local, so serializing the filter again gives the same key.
        String key = fieldName;
        if (null != name) {
            key = name + "." + fieldName;
        }

        System.out.println(gson.toJson(fieldValue));
        result.add(key, gson.toJsonTree(fieldValue));
    }

    protected class GreaterThanModifier {
        public Number $gt;

        public GreaterThanModifier() {

        }

        public GreaterThanModifier(Number input) {
            $gt = input;
        }
    }
}
