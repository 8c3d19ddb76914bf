/*
 * Records one blocking of an item for an account between a start and an end time.
 */
package com.telnovel.medialive.sdpclient.items;

public class Blocking {
    public Long accountUID;
    public Long endTime;
    public Long startTime;
    public Long uID;
    public Long intervalUID;
    public String itemType;
    public Long itemUID;
    public Long serviceProviderID;
    /**
     * Unlike the other ids, userUID is a primitive and reads 0 when unset.
     */
    public long userUID;
    public String itemTypeCode;
    public Integer exportID;
    public Long modifiedDate;
    public Long creationDate;
    public String originIdAndKey;
    public String originKey;
    public Integer originID;
 
}
