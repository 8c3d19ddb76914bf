/*
 * Contract for items with an id, a payload, opaque private data and a cached flag.
 */
package com.telnovel.medialive.utils;

interface DataInterface {
    int getDataId();
    Object getData();

    void setPrivateData(Object data);
    Object getPrivateData();

    boolean isDataCached();
    void setDataCached(boolean val);
}
