/*
 * Technical view of a TV channel: type, device types, DRM fields, catch-up and start-over flags,
 * channel number, regions and product references. Gson fills it by exact field name and nests it
 * in Service beside the EditorialBtv.
 */
package com.telnovel.medialive.mdsclient.btv.items;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;

import java.util.List;

public class TechnicalBtv {
    public String _id;
    public String id;
    public String companyId;
    public String Title;
    public String type;
    public String longName;
    public List<String> deviceType;
    public String drmInstanceName;
    public Boolean active;
    public Boolean catchUpSupport;
    public Boolean startOverSupport;
    public Integer tvChannel;
    public String nPvrSupport;
    public String NetworkLocation;
    public String shortName;
    public String provider;
    public String profileRef;
    public String drmId;
    public String mainChannelId;
    public List<String> PromoImages;
    public List<String> productRefs;
    public RatingBtv Rating;
    public List<String> regions;


    /**
     * The Expose flags keep this list out of Gson reading and writing.
     */
    @Expose(serialize=false,deserialize = false)
    public ComplexFilterList filterList;

}
