/*
 * Describes a purchasable product with purchase and validity windows, target device types and a
 * nested PriceBtv. Gson fills each public field from the JSON key of the same name, and the Expose
 * flags keep filterList out of that mapping.
 */
package com.telnovel.medialive.mdsclient.btv.items;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;

import java.util.List;

public class ProductBtv {
    public Long startPurchase;
    public Long endPurchase;
    public Long startValidity;
    public Long endValidity;
    public Boolean isSOCU;
    public String provider;
    public String regions;
    public String locale;
    public String id;
    public String title;
    public String type;
    public List<String> deviceType;
    public  Boolean impulsive;
    public Boolean ordering;
    public List<String> businessProductRefs;
    public PriceBtv price;

    @Expose(serialize=false,deserialize = false)
    public ComplexFilterList filterList;

}
