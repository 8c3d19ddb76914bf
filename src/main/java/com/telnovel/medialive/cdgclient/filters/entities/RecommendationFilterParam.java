package com.telnovel.medialive.cdgclient.filters.entities;

import java.util.List;

/**
 *
 * Filter parameters of a recommendation request, serialized under the "filter" key.
 *
 */


public class RecommendationFilterParam {

    /**
     * No field has a default, so unset fields stay null.
     */
    public String  locale;
    public List<String> productId;
    public List<String> channelId;
    public List<String> region;
    public List<String> genre;
    public List<String> subgenre;
    public List<String> keyword;
    public List<String> excludedKeyword;
    /**
     * start and end are plain strings, and no format is enforced here.
     */
    public String  start;
    public String  end;

}
