/*
 * Carries a single Context in its public result field, on top of what Response supplies.
 */
package com.telnovel.medialive.sdpclient.items.responses;

import com.telnovel.medialive.sdpclient.Response;
import com.telnovel.medialive.sdpclient.items.Context;

public class ContextResponse extends Response {

    public Context result;

    public ContextResponse () {
        super();
    }
}
