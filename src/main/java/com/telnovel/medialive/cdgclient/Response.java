/*
 * Common fields of every CDG reply, whose token CdgClient keeps, plus an error check on the result
 * code.
 */
package com.telnovel.medialive.cdgclient;

/** Response class for every CDG request **/

public class Response {

    public String resultCode;
    public String token;
    public int requestId;

    @Override
    public String toString() {
        return String.format("resultCode: %s,token: %s,requestId: %d", resultCode, token, requestId);
    }

    public boolean hasError() {
        // A null code counts as success; any other code but "0", such as "401", is an error.
        return resultCode == null ? false : !resultCode.equals("0");
    }

    public String getErrorMessage() {
        return com.telnovel.medialive.sdpclient.ResultCodesHelper.getMessage(resultCode);
    }
}
