/*
 * Gender values, held by RecommendationRequestParam in its gender field.
 */
package com.telnovel.medialive.cdgclient.enums;

/**
 * Gender Enumeration
 **/

public enum Gender {

    MALE,
    FEMALE

}
