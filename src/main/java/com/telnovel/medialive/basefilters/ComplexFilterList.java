/*
 * Collects ComplexFilter entries in insertion order; BaseFilterSerializer recognizes a field
 * holding this type and lets each entry add its key.
 */
package com.telnovel.medialive.basefilters;

import java.util.ArrayList;

public class ComplexFilterList {
    private ArrayList<ComplexFilter> filterList = new ArrayList<>();

    public ComplexFilterList() {

    }

    public void addFilter(ComplexFilter input) {
        filterList.add(input);
    }

    public ArrayList<ComplexFilter> getFilterList() {
        return filterList;
    }
}
