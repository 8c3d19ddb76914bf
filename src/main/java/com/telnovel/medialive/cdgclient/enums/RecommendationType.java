/*
 * Four recommendation kinds; the request parameter stores its recommendation type as a plain
 * string.
 */
package com.telnovel.medialive.cdgclient.enums;

/**
 *
 * RecommendationType Enumeration
 *
 */

public enum RecommendationType {

    SOCIAL,
    PREFERENCE,
    RELATED,
    CONTEXT

}
