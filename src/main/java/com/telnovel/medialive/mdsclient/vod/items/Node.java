/*
 * Holds one catalogue node as public fields and serves as the template CatalogueFilter serializes;
 * that filter writes its Rating separately.
 */
package com.telnovel.medialive.mdsclient.vod.items;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;
import com.telnovel.medialive.mdsclient.vod.items.technical.RatingItem;

import java.util.List;

public class Node {
	public String id;
	public String title;
	public String Title;
	public String parent;
	public String _id;
	public String locale;
	public String companyId;
	public String provider;
	public List<String> descendants;
	public List<String> children;
	public List<String> ancestros;
	public RatingItem Rating;
	public String xml;
    public String PrivateMetadata;
    public Integer nodeOrder;
    public Boolean isRoot;
	public String BarkerChannelRef;
	public List<String> regions;
	public List<String> PromoImages;

	@Expose(serialize = false, deserialize = false)
	public ComplexFilterList filterList;
	
	public Node()
	{
	}

	/**
	 * Returns the capitalised Title field, not title, so the result is null when only title is
	 * set.
	 */
	public String toString() {
		return Title;
	}
}
