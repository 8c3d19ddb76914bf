/*
 * Contract for filters that render themselves as text; the implementations here return &key=value
 * pairs.
 */
package com.telnovel.medialive.basefilters;

public interface BaseFilter {
    String filterString ();
}
