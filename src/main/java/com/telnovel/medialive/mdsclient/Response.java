package com.telnovel.medialive.mdsclient;

/**
 * Base class for all Mds Client responses.
 *
 */
public class Response {

    /**
     * Version of the mds client response.
     */
    public String version;

    /**
     * Total number of available objects.
     */
    public Integer total_records;

    /**
     * Either field may be null; String.format then prints "null" for it instead of throwing.
     */
    public String toString() {
        return String.format("totalRecords: %d,version: %s", total_records, version);
    }
}
