/*
 * Carries a single InitData in its public result field, on top of what Response supplies.
 */
package com.telnovel.medialive.sdpclient.items.responses;

import com.telnovel.medialive.sdpclient.Response;
import com.telnovel.medialive.sdpclient.items.InitData;

public class GetInitDataByMACResponse extends Response {

    public InitData result;

    public GetInitDataByMACResponse () {
        super();
    }
}
