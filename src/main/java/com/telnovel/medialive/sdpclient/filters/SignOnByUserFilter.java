package com.telnovel.medialive.sdpclient.filters;

import com.telnovel.medialive.basefilters.BaseFilter;

/**
 * Filter parameters for signOnByUser.
 */
public class SignOnByUserFilter implements BaseFilter {

	/** The user login. */
	public String userLogin = null; // required for signOnByUser
	
	/** The password. */
	public String password = null;

	@Override
	public String toString() {
		return "userLogin = " + userLogin + "password = " + password;
	}

	@Override
	public String filterString() {
		// Order is fixed: login is arg0 and password arg1; unset values are written as "null".
		return "arg0=" + userLogin + "&arg1=" + password;
	}

}
