/*
 * Carries a single Bookmark in its public result field, on top of what Response supplies.
 */
package com.telnovel.medialive.sdpclient.items.responses;

import com.telnovel.medialive.sdpclient.Response;
import com.telnovel.medialive.sdpclient.items.Bookmark;

public class BookmarkResponse extends Response {

    public Bookmark result;

    public BookmarkResponse () {
        super();
    }
}
