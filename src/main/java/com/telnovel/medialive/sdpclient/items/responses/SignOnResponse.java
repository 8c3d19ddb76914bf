/*
 * Response subclass whose result is a String, null until assigned.
 */
package com.telnovel.medialive.sdpclient.items.responses;

import com.telnovel.medialive.sdpclient.Response;

public class SignOnResponse extends Response {

    public String result;

    public SignOnResponse () {
        super();
    }

}
