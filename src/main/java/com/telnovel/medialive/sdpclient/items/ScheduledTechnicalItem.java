/*
 * Pairs a technical asset with its schedule uid, offers and subscribed flag.
 */
package com.telnovel.medialive.sdpclient.items;

import java.util.List;

public class ScheduledTechnicalItem {
    public List<Offer> offers;
    public Boolean subscribed;
    public Asset technicalAsset;
    public long scheduleUid;

    public ScheduledTechnicalItem() {
    }
}
