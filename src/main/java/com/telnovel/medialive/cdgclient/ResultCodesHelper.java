package com.telnovel.medialive.cdgclient;

import java.util.HashMap;

/**
 * Class ResultCodesHelper holds the error codes mapped to the corresponding error
 * messages.
 */


public class ResultCodesHelper
{
    private static final HashMap<String, String> RESULT_CODES = new HashMap<String, String>();

    /** Static method for retrieving the error messages associated with specific error codes **/
    public static String getMessage(String resultCode)
    {
        // Unmapped codes and a null code both give "Unknown error".
        String result = RESULT_CODES.get((String) resultCode);
        return result == null ? "Unknown error" : result;
    }

    static {
        // "0" is the success code, matching Response.hasError.
        RESULT_CODES.put("0", "No error");
        RESULT_CODES.put("204", "No content");
        RESULT_CODES.put("400", "Bad request");
        RESULT_CODES.put("401", "Unauthorized");
        RESULT_CODES.put("409", "Conflict");
        RESULT_CODES.put("500", "Internal server error");
    }
}
