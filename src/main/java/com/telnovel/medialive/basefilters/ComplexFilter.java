package com.telnovel.medialive.basefilters;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;

/**
 * Base class for operator filters. The key is taken from a field of filterField, and subclasses
 * write that key with their operator object.
 */
public abstract class ComplexFilter {
    protected String fieldName;

    /**
     * filterField is modified: the chosen field is reset to null so the serializer does not also
     * emit it as a plain value. If no field is set, fieldName stays null and addToSerializer
     * writes nothing.
     */
    protected ComplexFilter(Object filterField) {
        if (null != filterField) {
            Field[] fields = filterField.getClass().getDeclaredFields();
            for (Field field : fields) {
                try {
                    Object value = field.get(filterField);
                    // The first set field (other than a filter list, or a primitive, which can't be
                    // cleared) names the filtered field; clear it afterwards
                    if (null != value && !field.getType().isPrimitive() && value.getClass() != ComplexFilterList.class) {
                        this.fieldName = field.getName();
                        field.set(filterField, null);
                        return;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    protected abstract void addToSerializer(JsonObject result);

    protected abstract void addToSerializer(String name, JsonObject result);
}
