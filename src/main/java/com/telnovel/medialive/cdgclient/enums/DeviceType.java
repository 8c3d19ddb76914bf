package com.telnovel.medialive.cdgclient.enums;

/**
 * Device Type Enumeration
 **/

public enum DeviceType {

    /**
     * RecommendationRequestParam.deviceType is a String, and its example spells "mediaPlayer".
     */
    SETTOPBOX,
    MEDIAPLAYER
}
