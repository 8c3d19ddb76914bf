/*
 * Carries a single AccessPoint in its public result field, on top of what Response supplies.
 */
package com.telnovel.medialive.sdpclient.items.responses;

import com.telnovel.medialive.sdpclient.Response;
import com.telnovel.medialive.sdpclient.items.AccessPoint;

public class AccessPointResponse extends Response {

    public AccessPoint result;

    public AccessPointResponse () {
        super();
    }
}
