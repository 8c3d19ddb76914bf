/*
 * Builds a less-than condition for one field. The ComplexFilter constructor takes the name of the
 * first non-null, non-primitive field of the given object that is not a ComplexFilterList, then
 * clears that field, and the number is kept in a $lt holder. Serializing adds the holder under
 * that name, e.g. field age with 30 gives "age":{"$lt":30}, or "user.age" when the prefix is user.
 */
package com.telnovel.medialive.basefilters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class LessThanFilter extends ComplexFilter {
    protected LessThanModifier fieldValue;

    /**
     * Leaves $lt null, which Gson omits by default, so the condition serializes as {}.
     */
    public LessThanFilter(Object filterField) {
        super(filterField);
        fieldValue = new LessThanModifier();
    }

    public LessThanFilter(Object filterField, Number element) {
        super(filterField);
        fieldValue = new LessThanModifier(element);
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

    protected class LessThanModifier {
        public Number $lt;

        public LessThanModifier() {

        }

        public LessThanModifier(Number input) {
            $lt = input;
        }
    }
}
