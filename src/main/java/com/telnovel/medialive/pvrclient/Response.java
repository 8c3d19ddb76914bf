/*
 * Holds fields parsed from a PVR server reply; PvrClient passes result to onFailed as the error
 * message.
 */
package com.telnovel.medialive.pvrclient;

/**
 *  PVR response container class.
 */
public class Response {
    public String resultCode;
    public String localeMessage;
    public Integer requestId;

    public String result;

    @Override
    public String toString() {
        return String.format("resultCode: %s, localeMessage: %s, requestId: %d, result: %s", resultCode, localeMessage, requestId, result);
    }
}
