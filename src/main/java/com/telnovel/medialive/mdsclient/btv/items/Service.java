/*
 * Groups an EditorialBtv and a TechnicalBtv as one entry of ServiceResponse, with locale and
 * provider; filterList is kept out of Gson mapping.
 */
package com.telnovel.medialive.mdsclient.btv.items;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;

public class Service {
    public EditorialBtv editorial;
    public TechnicalBtv technical;
    public String locale;
    public String e;
    public String provider;
    public String t;


    @Expose(serialize=false,deserialize = false)
    public ComplexFilterList filterList;


}
