/*
 * Two data type constants; request parameters hold the data type as a plain string.
 */
package com.telnovel.medialive.cdgclient.enums;

/**
 * DataType Enumeration
 **/

public enum DataType {

    BTV,
    VOD

}
