/*
 * Stores one account or user preference as a name and a String value, with paramType and domain as
 * separate String fields.
 */
package com.telnovel.medialive.sdpclient.items;

public class Preference {
    public Long accountUID;
    public Integer exportID;
    public String domain;
    public String paramName;
    public Long uID;
    public String paramType;
    public Long modifiedDate;
    public Long userUID;
    public Integer originID;
    public String originIdAndKey;
    public Long creationDate;
    public Long serviceProviderID;
    public String paramValue;
    public String originKey;
}
