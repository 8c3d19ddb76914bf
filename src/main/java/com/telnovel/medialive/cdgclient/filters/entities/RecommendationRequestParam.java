package com.telnovel.medialive.cdgclient.filters.entities;

import com.telnovel.medialive.cdgclient.enums.Gender;

/**
 *
 * "recommendationRequest":{
 *	    "dataType": "VOD",
 *	    "recommendationType": "preference",
 *
 *	    "contentId": "42374",
 *	    "deviceType": "mediaPlayer",
 *
 *	    "gender": "M",
 *	    "age": 30,
 *
 *	    "allowPreviousRecommendations": "yes",
 *	    "allowMarketing": "no"
 * }
 *
 */


public class RecommendationRequestParam {

    public String dataType = null;
    public String recommendationType = null;
    public String deviceType = null;
    public String contentId = null;
    /**
     * Age is an Integer so that it can stay unset as null.
     */
    public Gender gender;
    public Integer age;
    /**
     * These take "yes" or "no" text, as in the example above, not booleans.
     */
    public String allowPreviousRecommendations;
    public String allowMarketing;
}
