/*
 * Extends Response with a nodes field that holds the list of Node objects a reply carries.
 */
package com.telnovel.medialive.mdsclient.vod.items.responses;

import com.telnovel.medialive.mdsclient.Response;
import com.telnovel.medialive.mdsclient.vod.items.Node;

import java.util.List;

public class CatalogueResponse extends Response {
	public List<Node> nodes;
}
