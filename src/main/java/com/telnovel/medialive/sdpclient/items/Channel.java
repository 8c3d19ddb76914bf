/*
 * Carries the attributes of one channel as public fields: ids, policy and profile links,
 * addressing, DRM and CAS settings, status and feature flags such as start-over and catch-up.
 * Package nests a list of these. All fields are reference types, so a missing value is null, and
 * code reading number, subscribed or the Boolean flags must check for null before unboxing.
 */
package com.telnovel.medialive.sdpclient.items;

import java.util.List;

public class Channel {
    public Long serviceProviderID;
    public Long profileUID;
    public Long parentPolicyGroupUID;
    public List<String> changeLog;
    public String name;
    public String sourceAddress;
    public Integer number;
    public String description;
    public String privateMetadata;
    public String definition;
    public String carryingNetwork;
    public String drmID;
    public String type;
    public Long policyGroupUID;
    public Boolean subscribed;
    public Long uID;
    public String networkLocation;
    public Integer originID;
    public Long ratingID;
    public String locale;
    public String status;
    public String ownerId;
    public Boolean sdbCompatible;
    public String casID;
    public String callLetters;
    public String subscribableItemType;
    public Boolean pPVPurchase;
    public Long policyID;
    public String drmInstanceName;
    public String promoImage;
    public Long mainContentUID;
    public Integer exportID;
    public Long modifiedDate;
    public Long parentAclUID;
    public String originKey;
    public Long creationDate;
    public String originalNetwork;
    public Long bandwidth;
    public String encoding;
    public String originIdAndKey;
    public Boolean startOverEnabled;
    public Boolean selfSubscribe;
    public String cls;
    public Long modifiedDateMLALong;
    public Boolean catchUpEnabled;
    public String drmDescriptor;
}
