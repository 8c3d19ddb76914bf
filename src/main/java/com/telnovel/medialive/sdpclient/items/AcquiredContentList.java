/*
 * Describes one purchased item by its id, type, schedule status, policy group, origin key and
 * viewing count, all boxed so any may be null.
 */
package com.telnovel.medialive.sdpclient.items;

import com.telnovel.medialive.sdpclient.enums.PurchasedItemType;
import com.telnovel.medialive.sdpclient.enums.ScheduleStatus;

public class AcquiredContentList {
    public Long purchasedItemUID;
    public PurchasedItemType purchasedItemType;
    public ScheduleStatus status;
    public Long policyGroupUID;
    public String originKey;
    public Integer viewingNumber;

}
