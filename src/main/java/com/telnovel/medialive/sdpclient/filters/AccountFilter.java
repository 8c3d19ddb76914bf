/*
 * Sends the account UID as the arg0 request parameter.
 */
package com.telnovel.medialive.sdpclient.filters;

import com.telnovel.medialive.basefilters.BaseFilter;

/** Request parameter for GetAccount
 * 
 *
 */
public class AccountFilter implements BaseFilter {
	/**
	 * Account UID.
	 */
	public Long accountUID;

	@Override
    public String filterString() {
        // A null accountUID is written as the text "arg0=null".
        return "arg0=" + accountUID;
    }
}
