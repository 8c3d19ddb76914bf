/*
 * Carries a list of TrailerItem entries as result; the field is null, not empty, until assigned.
 */
package com.telnovel.medialive.sdpclient.items.responses;

import com.telnovel.medialive.sdpclient.Response;
import com.telnovel.medialive.sdpclient.items.TrailerItem;

import java.util.List;

public class TrailerItemResponse extends Response {

    public List<TrailerItem> result;

    public TrailerItemResponse () {
        super();
    }
}
