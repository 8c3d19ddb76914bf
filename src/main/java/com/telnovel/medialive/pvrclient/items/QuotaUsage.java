/*
 * Carries an account's quota figures. Every figure is a String, so it must be parsed before any
 * arithmetic.
 */
package com.telnovel.medialive.pvrclient.items;

/****************************************************************************
 * @brief Describes quota usage
 ***************************************************************************/
public class QuotaUsage {
    public String accountNumber;
    public String currentUsage;
    public String quotaTotal;
    public String remainder;
    public String currentFilterUsage;
}
