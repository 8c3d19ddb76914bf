/*
 * Names one catalogue and its logo.
 */
package com.telnovel.medialive.sdpclient.items;

public class Catalogue {
    public long uid;
    public String name;
    public String logoImage;
    public String subscribableItemType;
    /**
     * subscribed is package-private and left out of toString.
     */
    boolean subscribed;


    @Override
    public String toString(){
        return String.format("uid: %d, name: %s", uid, name);
    }
}
