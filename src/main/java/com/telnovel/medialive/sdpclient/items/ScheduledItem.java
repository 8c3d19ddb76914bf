/*
 * Pairs one editorial asset with its list of technical items.
 */
package com.telnovel.medialive.sdpclient.items;

import java.util.List;

public class ScheduledItem {
    public List<ScheduledTechnicalItem> scheduledTechnicalItems;
    public Asset editorialAsset;

    public ScheduledItem() {
    }
}
