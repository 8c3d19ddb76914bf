/*
 * Carries a list of AcquiredContentList items as result; the field starts as null, not an empty
 * list, until assigned.
 */
package com.telnovel.medialive.sdpclient.items.responses;

import com.telnovel.medialive.sdpclient.Response;
import com.telnovel.medialive.sdpclient.items.AcquiredContentList;

import java.util.List;

public class AcquiredContentListResponse extends Response {

    public List<AcquiredContentList> result;

    public AcquiredContentListResponse () {
        super();
    }
}
