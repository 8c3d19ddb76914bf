package com.telnovel.medialive.sdpclient;

import java.util.HashMap;

/****************************************************************************
 * @brief Contains result codes for sdp error messages
 ***************************************************************************/
public class ResultCodesHelper {
    /**
     * @brief Maps result codes to error messages
     */
    private static final HashMap<String, String> RESULT_CODES = new HashMap<>();

    static {
        // Filled once when the class loads and never changed afterwards.
        RESULT_CODES.put("0", "No error");
        RESULT_CODES.put("151513", "Attempt to purchase something already in ACL");
    }

    /**
     * @brief Returns a response error message for specified error code
     * @param resultCode
     * @return a response error message for specified error code
     */
    public static String getMessage(String resultCode) {
        // HashMap accepts a null key, so a null code finds no entry and falls through to "Unknown
        // error".
        String result = RESULT_CODES.get(resultCode);
        if (result == null) {
            return "Unknown error";
        }
        return result;
    }
}
