/*
 * One series record from the server, with descriptive text, technical attributes, counters, people
 * lists and a nested RatingBtv; SeriesBtvResponse carries a list of these. Gson maps each public
 * field to the JSON key with exactly the same spelling, so renaming a field changes which key it
 * reads.
 */
package com.telnovel.medialive.mdsclient.btv.items;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;

import java.util.List;

public class SeriesBtv {
    public String _id;
    public String providerId;
    public String id;
    /**
     * Title and title, like Synopsis and Description, are distinct fields filled from distinct
     * keys, because key matching is case-sensitive by default.
     */
    public String Title;
    public String title;
    public String Synopsis;
    public String Description;
    public String AudioMode;
    public String Aspect;
    public String Definition;
    public String Studio;
    public String Subtitles;
    public String Copyright;
    public String ShortTitle;
    public String Episode;
    public String CopyProtections;
    public String ContentType;
    public String PrivateMetadata;
    public String Language;
    public Boolean IsRecordable;
    public Integer Year;
    public Integer BestSalesIndex;
    public Integer ViewingNumber;
    public Integer TotalDownloads;
    public Integer Scoring;
    public Integer ViewingCounter;
    public List<String> Audio;
    public List<String> Directors;
    public List<String> Producers;
    public List<String> Actors;
    public List<String> PromoImages;
    public List<String> Categories;
    public List<String> Countries;
    public List<String> DvbCategories;
    public RatingBtv Rating;

    /**
     * The Expose flags keep this list out of Gson reading and writing.
     */
    @Expose(serialize=false,deserialize = false)
    public ComplexFilterList filterList;

}
