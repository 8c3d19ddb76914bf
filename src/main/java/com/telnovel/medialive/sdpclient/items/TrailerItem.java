/*
 * Lists the trailer assets for the asset whose uid is primaryAssetUid.
 */
package com.telnovel.medialive.sdpclient.items;

import java.util.List;

public class TrailerItem {
    public List<Asset> trailerAssetList;
    public Long primaryAssetUid;

    public TrailerItem() {

    }
}
