/*
 * Holds the editorial and playback data of one asset; the same class serves as editorial,
 * technical and trailer asset in ScheduledItem, ScheduledTechnicalItem and TrailerItem. Every
 * field is a reference type, so an unset value stays null rather than zero.
 */
package com.telnovel.medialive.sdpclient.items;

import com.telnovel.medialive.sdpclient.enums.AssetPlayType;
import com.telnovel.medialive.sdpclient.enums.AssetType;

public class Asset {
    public Long uid;
    public Long mainContentUID;
    public String shortTitle;
    public String name;
    public String description;
    public String longDescription;
    public String definition;
    public String promoUrl;
    public String year;
    public String scheduleOriginKey;
    public String fileName;
    public Boolean subscribed;
    public Long durationMillis;
    public AssetType assetType;
    public AssetPlayType assetPlayType;
    public String drmId;
    public String actors;
    public String genre;
    public String producers;
    public String directors;
    public Long parentalRating;
    public String contentType;
}
