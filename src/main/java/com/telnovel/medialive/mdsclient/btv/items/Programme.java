/*
 * One programme entry as read from the server, filled by Gson by field name, with a nested
 * RatingBtv and PeriodBtv built from JSON sub-objects; ProgrammeResponse carries a list of these.
 */
package com.telnovel.medialive.mdsclient.btv.items;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;

import java.io.Serializable;
import java.util.List;

public class Programme implements Serializable {
    public String id;
    public String isnPvr;
    public String locale;
    /**
     * Title and title are separate fields, and Gson matches keys case-sensitively by default, so
     * each is filled only from its own spelling.
     */
    public String Title;
    public String Description;
    public String ShortTitle;
    public String title;
    public String Synopsis;
    public String serviceRef;
    public String eventId;
    public String provider;
    public Boolean isCatchUp;
    public Boolean isStartOver;
    public Integer Year;
    public List<String> PromoImages;
    public List<String> deviceType;
    public List<String> Categories;
    public List<String> Actors;
    public List<String> productRefs;
    public List<String> Directors;
    public RatingBtv Rating;
    public PeriodBtv period;


    /**
     * The Expose flags keep this list out of Gson reading and writing.
     */
    @Expose(serialize=false,deserialize = false)
    public ComplexFilterList filterList;

}
