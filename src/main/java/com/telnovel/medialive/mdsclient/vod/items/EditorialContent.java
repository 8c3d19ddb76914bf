/*
 * Holds one editorial reply: version, total_records and the EditorialItem list; toString prints
 * only the first two.
 */
package com.telnovel.medialive.mdsclient.vod.items;

import java.util.List;

public class EditorialContent {
	public String version;
    public int total_records;
	public List<EditorialItem> editorials;

    public String toString()
    {
        return String.format("version: %s, total_records: %d", version, total_records);
    }
}
