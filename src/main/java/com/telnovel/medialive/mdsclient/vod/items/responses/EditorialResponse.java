/*
 * Extends Response with an editorials field that holds the list of EditorialItem objects a reply
 * carries.
 */
package com.telnovel.medialive.mdsclient.vod.items.responses;

import com.telnovel.medialive.mdsclient.Response;
import com.telnovel.medialive.mdsclient.vod.items.EditorialItem;

import java.util.List;

public class EditorialResponse extends Response {
	public List<EditorialItem> editorials;
}
