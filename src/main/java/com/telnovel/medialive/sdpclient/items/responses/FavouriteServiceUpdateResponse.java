/*
 * Response subclass whose result is a plain long, 0 until assigned.
 */
package com.telnovel.medialive.sdpclient.items.responses;

import com.telnovel.medialive.sdpclient.Response;

public class FavouriteServiceUpdateResponse extends Response {

    public long result;

    public FavouriteServiceUpdateResponse () {
        super();
    }
}
