/*
 * Carries a list of ScheduledItem entries as result; the field is null, not empty, until assigned.
 */
package com.telnovel.medialive.sdpclient.items.responses;

import com.telnovel.medialive.sdpclient.Response;
import com.telnovel.medialive.sdpclient.items.ScheduledItem;

import java.util.List;

public class ScheduledItemsResponse extends Response {

    public List<ScheduledItem> result;

    public ScheduledItemsResponse () {
        super();
    }
}
