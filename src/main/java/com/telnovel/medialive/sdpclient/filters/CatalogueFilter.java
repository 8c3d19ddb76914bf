/*
 * Sends a catalogue root UID and a locale as arg0 and arg1 request parameters; toString returns
 * the same text.
 */
package com.telnovel.medialive.sdpclient.filters;

import com.telnovel.medialive.basefilters.BaseFilter;

/**
 * Filters for GetCataloguesTree.
 */
public class CatalogueFilter implements BaseFilter {
	
    /** The root uid. */
    public long rootUid = 0L;
    
    /** The locale. */
    public String locale = null;

    @Override
    public String toString() {
        return "arg0=" + rootUid + "&arg1=" + locale;
    }
   
    @Override
    public String filterString() {
        // With both defaults left unchanged, this gives "arg0=0&arg1=null".
        return "arg0=" + rootUid + "&arg1=" + locale;
    }
}
