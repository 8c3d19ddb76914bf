/*
 * Carries a single Account in its public result field, on top of what Response supplies.
 */
package com.telnovel.medialive.sdpclient.items.responses;

import com.telnovel.medialive.sdpclient.Response;
import com.telnovel.medialive.sdpclient.items.Account;

public class AccountResponse extends Response {

    public Account result;

    public AccountResponse () {
        super();
    }

}
