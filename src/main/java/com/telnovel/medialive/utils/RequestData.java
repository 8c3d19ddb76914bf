/*
 * Describes one HTTP call: the URL, an optional body and, once ServerRequest has run, the raw
 * response text. Each instance takes a distinct id at construction, and the private data and
 * cached flag are only stored and returned here.
 */
package com.telnovel.medialive.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class RequestData implements DataInterface{

    /**
     * Shared by all instances; incrementAndGet makes the first id 1 and keeps ids distinct when
     * objects are built on several threads.
     */
    static AtomicInteger nextId = new AtomicInteger();

    private int id;
    private Object privateData = null;
    private boolean dataCached = false;

    public String url;
    protected String baseUrl;
    public String bodyString = null;
    public String rawResponseString;

    public RequestData() {
        id = nextId.incrementAndGet();
    }

    public int getDataId() {
        return id;
    }

    /**
     * No payload of its own, so this always returns null.
     */
    public Object getData() {
        return null;
    }

    public void setPrivateData(Object privateData) {
        this.privateData = privateData;
    }

    public Object getPrivateData() {
        return privateData;
    }

    public boolean isDataCached() {
        return dataCached;
    }

    public void setDataCached(boolean val) {
        dataCached = val;
    }
}
