/*
 * Purchase price of a ProductBtv, with its purchase window, amount and currency; the Expose flags
 * keep filterList out of Gson mapping.
 */
package com.telnovel.medialive.mdsclient.btv.items;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;

public class PriceBtv {
    public Long startPurchase;
    public Long endPurchase;
    public Float value;
    public String currency;
    public String provider;


    @Expose(serialize=false,deserialize = false)
    public ComplexFilterList filterList;

}
