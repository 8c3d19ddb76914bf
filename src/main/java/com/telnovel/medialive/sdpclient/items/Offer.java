/*
 * Prices one offer: value, currency and frequency, linked to a policy group and base price, with
 * expiry also given as a duration value and its unit.
 */
package com.telnovel.medialive.sdpclient.items;

import com.telnovel.medialive.sdpclient.enums.FrequencyType;
import com.telnovel.medialive.sdpclient.enums.IntervalValueType;

public class Offer {
    public String name;
    public long policyGroupUid;
    public long basePriceUid;
    public double value;
    public String currency;
    public FrequencyType frequency;
    public long expiry;
    public long expiryDurationValue;
    public IntervalValueType expiryDurationValueType;
}
