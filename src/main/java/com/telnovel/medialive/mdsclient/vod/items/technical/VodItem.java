/*
 * Holds one VOD item inside a ProductEditorial, which points to content and nodes through string
 * references and may carry a Period.
 */
package com.telnovel.medialive.mdsclient.vod.items.technical;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;

import java.util.List;

public class VodItem {

	public String xml; 
	public String _id; 
	public String provider; 
	public String title; 
	public String type; 
	public String PrivateMetadata;
	public String providerId; 
	public Boolean publishToEndUserDevices;
	public String contentRef; 
	public List<String> nodeRefs; 
	public String node; 
	public String id; 
	/**
	 * Held as a number, while other dates in these classes are strings.
	 */
	public Long previewDate;
	public List<String> RecommendedVodItemIds; 
	public Integer DisplayPriority; 
	public Period period;
	
	@Expose(serialize = false, deserialize = false)
	public ComplexFilterList filterList;
}
