/*
 * Holds the settings of one access point as public fields and renders them on one line for logging
 * through toString.
 */
package com.telnovel.medialive.sdpclient.items;

public class AccessPoint {
    private final static String LOG_TAG = "AccessPoint";

    public String name;
    public String description;
    public Boolean enabled;
    public String publicAddrSTS;
    public String publicAddrAPS;
    public String zoneID;
    public int uid;
    public Long modifiedDate;
    public Long creationDate;
    public String exportID;
    public String originID;
    public String originKey;
    public String serviceProviderID;

    @Override
    public String toString() {
        // Fields are printed in declaration order; a null enabled prints as false under %b, while
        // null dates print as null, so enabled:false cannot tell unset from disabled.
        return String.format("name:%s, description:%s, enabled:%b, publicAddrSTS:%s, publicAddrAPS:%s, zoneID:%s, uid:%d, modifiedDate:%d, creationDate:%d, exportID:%s, originID:%s, originKey:%s, serviceProviderID:%s",
                name, description, enabled, publicAddrSTS, publicAddrAPS, zoneID, uid, modifiedDate, creationDate, exportID, originID, originKey, serviceProviderID);
    }

    /**
     * Prints nothing when item is null; otherwise prints the tag, then message and item joined
     * with no separator.
     */
    private void printItem(String message, Object item){
        if(item != null) {
            System.out.println(LOG_TAG + ", " + message + item.toString());
        }
    }
}
