/*
 * Holds the editorial view of a broadcast TV channel as public fields that Gson fills from JSON
 * keys of the same spelling, capitals included; a nested RatingBtv carries the channel's rating.
 */
package com.telnovel.medialive.mdsclient.btv.items;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;

import java.util.List;

public class EditorialBtv {
    public String _id;
    public String id;
    public Boolean active;
    public Boolean catchUpSupport;
    public Boolean startOverSupport;
    public String locale;
    public String type;
    public Integer tvChannel;
    public String provider;
    public String companyId;
    public String nPvrSupport;

    public Long guardTime;

    public List<String> PromoImages;
    public String xml;
    public String Title;
    public String Description;
    public String shortName;
    public List<String> deviceType;
    public List<String> CarryingNetwork;
    public String PrivateMetadata;
    public List<String> Categories;
    public List<String> productRefs;
    public RatingBtv Rating;



    /**
     * When Gson is set to honour Expose annotations, these flags keep the filter list out of both
     * reading and writing.
     */
    @Expose(serialize = false, deserialize = false)
    public ComplexFilterList filterList;


}
