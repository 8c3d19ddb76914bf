/*
 * Describes one subscribable package and the channels it nests, with policy, profile, rating and
 * status links.
 */
package com.telnovel.medialive.sdpclient.items;

import java.util.List;

public class Package {
    public String name;
    public String description;
    /**
     * Holds full Channel objects; as a reference field it may be null.
     */
    public List<Channel> channels;
    public String privateMetadata;
    public Integer exportID;
    public Boolean pPVPurchase;
    public Long policyID;
    public String subscribableItemType;
    public Long creationDate;
    public Integer originID;
    public Long policyGroupUID;
    public Long parentAclUID;
    public Long modifiedDateML;
    public Long profileUID;
    public Boolean subscribed;
    public String originKey;
    public Long minimumSubscriptionLengthIntervalUID;
    public String status;
    public Long modifiedDate;
    public Boolean userSubscribable;
    public Long parentPolicyGroupUID;
    public String originIdAndKey;
    public String locale;
    public Long ratingID;
    public Long uID;
    public Long serviceProviderID;
    /**
     * deferredExpiryDate and minimumSubscriptionLengthIntervalUID are boxed, so null means unset.
     */
    public Long deferredExpiryDate;
}
