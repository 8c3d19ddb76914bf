package com.telnovel.medialive.cdgclient.items;

import com.telnovel.medialive.sdpclient.items.ScheduledItem;

/**
 *
 * Recommendation containing a product or service recommended based on recommendation request parameters.
 *
 */

public class Recommendation {

    public DetailedEvent detailedEvent;
    public ScheduledItem codScheduledItem;

    /**
     * Boxed, so a flag absent from the response is null. Check it before unboxing.
     */
    public Boolean btvContentType;
    public Boolean codContentType;

    public Double averageRating;
    public Integer rank;
    public Long uid;
    public String recommendedContentType;
    public String type;
}
