/*
 * Builds an in-list condition for one field. The ComplexFilter constructor names it after the
 * first non-null, non-primitive field of the given object other than a ComplexFilterList, then
 * clears that field. Elements gather in a $in list, e.g. field status with "a" and "b" gives
 * "status":{"$in":["a","b"]}, or "prefix.status" when a prefix is given.
 */
package com.telnovel.medialive.basefilters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class InputListFilter extends ComplexFilter {
	protected InputListModifier fieldValueList;

    public InputListFilter(Object filterField) {
        super(filterField);
		fieldValueList = new InputListModifier();
	}

	/**
	 * A null inElements leaves the list empty, serialized as {"$in":[]}; otherwise its elements
	 * are copied in, so later changes to inElements are not seen.
	 */
	public InputListFilter(Object filterField, ArrayList<?> inElements){
        super(filterField);
		fieldValueList = new InputListModifier();
		if (null != inElements)
		{
			fieldValueList.$in.addAll(inElements);
		}
	}
	public void addElement(Object element) {
        if (null == fieldValueList) //This should not happen
        {
            return;
        }
        // Duplicates are kept as given.
        fieldValueList.$in.add(element);
    }

    @Override
    protected void addToSerializer(JsonObject result){
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		if (null == fieldName || null == result)
		{
			return;
		}
        System.out.println(gson.toJson(fieldValueList));
        result.add(fieldName,gson.toJsonTree(fieldValueList));
	}

    @Override
    protected void addToSerializer(String name, JsonObject result) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        if (null == fieldName || null == result) {
            return;
        }
        // The prefixed key is local, so serializing the filter again gives the same key.
        String key = fieldName;
		if (null != name)
		{
			key = name + "."+fieldName;
		}

        System.out.println(gson.toJson(fieldValueList));
        result.add(key,gson.toJsonTree(fieldValueList));
    }


	protected class InputListModifier{
		public ArrayList<Object> $in = new ArrayList<>();
		public InputListModifier(){

		}
	}
}
