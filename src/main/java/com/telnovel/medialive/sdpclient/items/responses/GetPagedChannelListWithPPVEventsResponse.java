/*
 * Carries a list of Channel items as result; the field starts as null, not an empty list, until
 * assigned.
 */
package com.telnovel.medialive.sdpclient.items.responses;

import com.telnovel.medialive.sdpclient.Response;
import com.telnovel.medialive.sdpclient.items.Channel;

import java.util.List;

public class GetPagedChannelListWithPPVEventsResponse extends Response {

    public List<Channel> result;

    public GetPagedChannelListWithPPVEventsResponse () {
        super();
    }

}
