/*
 * Field-only holder for the event details nested in a Recommendation. Boxed types such as Long and
 * Boolean let each field be null when no value is set.
 */
package com.telnovel.medialive.cdgclient.items;

import java.util.List;

public class DetailedEvent {

    public String definition;
    public String eventName;
    public String eventType;

    public String assetFileName;
    public Boolean pPVPurchase;

    /**
     * Numeric identifiers and counts use Long, so an absent value stays null rather than zero.
     */
    public Long channelUID;
    public Long eventRating;
    public Long parentAclUID;
    public Long parentPolicyGroupUID;
    public Long policyGroupUID;
    public Long policyID;
    public Long profileUID;
    public Long totalRequests;
    public Long serviceProviderID;
    public Long uID;

    public Integer exportID;
    public Integer originID;
    public String originIDAndKey;
    public String originKey;
    public String ownerID;

    public String shortDescription;
    public String subscribableItemType;
    public Boolean subscribed;
    public List<String> changeLog;
}
