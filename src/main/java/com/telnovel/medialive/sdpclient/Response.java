package com.telnovel.medialive.sdpclient;

/****************************************************************************
 * @brief Creates a response
 ***************************************************************************/
public class Response {
    /**
     * @brief Token returned by the server
     */
    public String token;
    /**
     * @brief Result code global for the entire response
     */
    public String resultCode;
    /**
     * @brief The request ID for this response
     */
    public Integer requestId;

    /**
     * @see <code>Object#toString()</code>
     * @return the string representation of this object
     */
    @Override
    public String toString() {
        // A null requestId prints as "null" here rather than throwing.
        return String.format("resultCode: %s,token: %s,requestId: %d", resultCode, token, requestId);
    }

    /**
     * @brief Determines whether request was successful
     * @return true if request was successful, else false
     */
    public boolean isSuccess() {
        // Only the exact code "0" counts as success. A null code is treated as failure.
        return resultCode != null && resultCode.equals("0");
    }

    /**
     * @brief Determines whether error happened
     * @return true if error happened, else false
     */
    public boolean hasError() {
        // A response with no result code therefore reports an error.
        return !isSuccess();
    }

    /**
     * @brief Returns a response error message
     * @return resp error message
     */
    public String getErrorMessage() {
        // A code missing from the table, including null, gives "Unknown error".
        return ResultCodesHelper.getMessage(resultCode);
    }
}
