/*
 * Holds one product within a TechnicalEditorial: its VodItem list, a Price, purchase and validity
 * windows as strings, CAS identifiers and rental settings, with filterList flagged so Gson skips
 * it.
 */
package com.telnovel.medialive.mdsclient.vod.items.technical.product;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;
import com.telnovel.medialive.mdsclient.vod.items.technical.VodItem;

import java.util.List;

public class ProductEditorial {
	
	public String xml;
	public String id; // ovo je string
	public String _id;
	public String title;
	/**
	 * Each VodItem here may carry its own Period, which is separate from this product's validity
	 * strings.
	 */
	public List<VodItem> voditems;
	public List<String> regions;
	public List<String> deviceType;
	public String type;
	public String TitleForProduct;
	public String businessProductType;
	/**
	 * Price also has startPurchase and endPurchase, and nothing here keeps the two in step.
	 */
	public String startPurchase; 
	public String endPurchase;
	public String startValidity; 
	public String endValidity;
	public String casInstanceName;
	public String casId;
	public String casMopId;
	public String PrivateMetadata;
	public Boolean impulsive; 
	public Integer rentalDuration;
	public Boolean payPerTime;
	public String payMode;
	public List<String> promotions;
	public Boolean isSOCU;
	public Boolean ordering;
	public String provider;
	public Price price;
	public String ProfileName;
	
	@Expose(serialize = false, deserialize = false)
	public ComplexFilterList filterList;
}
