/*
 * Holds one editorial record for Gson: scalar metadata, string lists, a nested RatingItem, a list
 * of ProductEditorial entries that each hold VodItem lists, and a Media with its Format slots.
 * Boxed types such as Integer and Boolean let a missing key stay null rather than become zero or
 * false.
 */
package com.telnovel.medialive.mdsclient.vod.items.technical;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;
import com.telnovel.medialive.mdsclient.vod.items.technical.media.Media;
import com.telnovel.medialive.mdsclient.vod.items.technical.product.ProductEditorial;

import java.util.List;

public class TechnicalEditorial {

	public String id;
	public List<String> Audio;
	public String AudioMode;
	public String Episode; 
	public Integer episodeNumber;
	public String ProgramId;
	public Integer Scoring; 
	public String ShortTitle;
	public String Synopsis;
	public String xml;
	public String _id;
	public List<String> deviceType;
	public String Copyright; 
	public Integer duration;
	public String Definition;
	public String PrivateMetadata;
	public List<String> Directors;
	public List<String> Producers;
	public List<String> Subtitles;
	public List<String> Actors;
	public List<String> CopyProtections;
	public String Countries;
	public List<String> Categories;
	public Integer ViewingNumber;
	public String ProgrammeStartDate; 
	public String ProgrammeEndDate;
	public String provider;
	public String title;
	public String providerId;
	public String locale; 
	public RatingItem Rating;
	public String Aspect; 
	public Boolean IsRecordable;
	public Integer BestSalesIndex;
	public String Language;
	public Integer TotalDownloads;
	public String Studio;
	/**
	 * Separate from title: under Gson's default naming, the JSON keys title and Title fill
	 * different fields.
	 */
	public String Title; 
	public String companyId;
	public String ContentType;
	public List<String> PromoImages;
	public String Description;
	public Integer Year;
	public String ServiceLongName;
	
	/**
	 * Each ProductEditorial carries its own Price and VodItem list.
	 */
	public List<ProductEditorial> products;
	
	@Expose(serialize = false, deserialize = false)
	public ComplexFilterList filterList;

	/**
	 * These refs are plain strings, and nothing in this class resolves them to objects.
	 */
	public String seriesRef;
	public String profileRef;
	public String mainContentRef;
	public List<String> promoRefs;
	
	public Media media;
}
