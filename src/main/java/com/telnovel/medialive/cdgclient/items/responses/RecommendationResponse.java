/*
 * Recommendation reply: the common Response fields plus the list of recommendations.
 */
package com.telnovel.medialive.cdgclient.items.responses;

import com.telnovel.medialive.cdgclient.Response;
import com.telnovel.medialive.cdgclient.items.Recommendation;

import java.util.ArrayList;

public class RecommendationResponse extends Response {

    /**
     * Starts null, so callers must check before iterating.
     */
    public ArrayList<Recommendation> result = null;
}
