package com.telnovel.medialive.sdpclient;

/****************************************************************************
 * @brief Creates a custom SDP exception
 ***************************************************************************/
public class SdpException extends Exception {

    /**
     * @brief Constructs SdpException class based on specified message
     * @param message A message description
     */
    public SdpException(String message){
        // This is a checked exception, so callers of setSdpBaseAddress must catch or declare it.
        super(message);
    }

}
