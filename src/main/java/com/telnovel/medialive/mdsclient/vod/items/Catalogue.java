/*
 * Holds one catalogue reply: version, total_records and the Node list; toString prints only the
 * first two.
 */
package com.telnovel.medialive.mdsclient.vod.items;

import java.util.List;

public class Catalogue {
    public String version;
    public int total_records;
	public List<Node> nodes;
	
	public String toString()
	{
		return String.format("version: %s, total_records: %d", version, total_records);
	}
}
