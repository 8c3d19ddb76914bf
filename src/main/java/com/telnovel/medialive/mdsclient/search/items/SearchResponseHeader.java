/*
 * Carries the status and QTime integers of a search reply header.
 */
package com.telnovel.medialive.mdsclient.search.items;

public class SearchResponseHeader {
    public Integer status;
    public Integer QTime;
}
