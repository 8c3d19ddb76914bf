/*
 * Adds the quota figures of an account to the fields it inherits from the pvrclient Response base.
 */
package com.telnovel.medialive.pvrclient.items.responses;

import com.telnovel.medialive.pvrclient.Response;
import com.telnovel.medialive.pvrclient.items.QuotaUsage;

/****************************************************************************
 * @brief Get QuotaUsageResponse
 ***************************************************************************/
public class QuotaUsageResponse extends Response {
    /**
     * Holds the quota totals, usage and remainder for one account.
     */
    public QuotaUsage quotausage;
}
