/*
 * Describes one named feature with its type, policy group and enabled flag.
 */
package com.telnovel.medialive.sdpclient.items;

public class Feature {
    public String originKey;
    public Long serviceProviderID;
    public Long uID;
    public Long creationDate;
    public String name;
    public Long modifiedDate;
    public String type;
    public String description;
    public Long policyGroupUID;
    /**
     * ratingID alone is a primitive long, so it reads 0 when unset.
     */
    public long ratingID;
    public Integer originID;
    public Integer exportID;
    public String originIdAndKey;
    public Boolean enabled;
}
