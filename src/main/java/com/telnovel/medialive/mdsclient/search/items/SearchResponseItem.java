/*
 * Holds the matched Document list alongside the start and numFound integers.
 */
package com.telnovel.medialive.mdsclient.search.items;

import java.util.List;

public class SearchResponseItem {
    public Integer start;
    public Integer numFound;
    public List<Document> docs;
}
