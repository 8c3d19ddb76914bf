/*
 * Marks one item as a user's favourite, with prioritySeqNo as its order; all fields are primitives
 * or String, so unset numbers read 0.
 */
package com.telnovel.medialive.sdpclient.items;

public class Favourite {
    public long uID;
    public long userUID;
    public String itemType;
    public long itemUID;
    public int prioritySeqNo;
    public long serviceProviderID;
    public int exportID;
    public String originKey;
    public String originIdAndKey;
    public long creationDate;
    public int originID;
    public long modifiedDate;
}
