/*
 * Gathers device, account, user and service-provider identifiers into one object for jsonString.
 */
package com.telnovel.medialive.sdpclient.items;

import com.google.gson.Gson;

import java.util.List;

public class Context {
    public String deviceType;
    public long accountUid;
    public long accessPointUid;
    public String deviceOriginKey;
    public int deviceOriginId;
    public long deviceUid;
    public long deviceProfileUid;
    public String locale;
    public String mediaPlayerId;
    public String smartcardId;
    public String challengeId;
    public String drmInstanceId;
    public Long userUid;
    public List<String> featureUidList;
    public List<String> featureNameList;
    public long globalSpid;
    public long spid;
    public String accountNumber;
    public String accountOriginKey;
    public int accountOriginId;
    public String casn;

    public Context(){

    }
    /**
     * Builds a new Gson per call; by Gson's defaults, null fields such as userUid or the lists are
     * omitted from the JSON.
     */
    public String jsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String toString() {
        // Returns Object's form, the class name and hash, not the field values.
        return super.toString();
    }
}
