/*
 * Carries only a definition and a short title.
 */
package com.telnovel.medialive.sdpclient.items;

public class TechnicalAsset {
    public String definition;
    public String shortTitle;
}
