package com.telnovel.medialive.sdpclient.filters.entities;

import com.google.gson.Gson;
import com.telnovel.medialive.sdpclient.enums.AssetPlayType;
import com.telnovel.medialive.sdpclient.enums.ScheduleStatus;

import java.util.List;

/**
 * Filter entity.
 * Used in getScheduledItemList method in UserMetadata Service.
 */
public class Filter {

	/** The catalogue uid. */
	public Long catalogueUid;
	
	/** The schedule is current. */
	public Boolean scheduleIsCurrent;
	
	/** The schedule status. */
	public ScheduleStatus scheduleStatus;
	
	/** The asset play type. */
	public AssetPlayType assetPlayType;
	
	/** The schedule origin key list */
	public List<String> scheduleOriginKeyList;
	
	/** The offer uid. */
	public Long offerUid;
	
	/** The asset profile uid list. */
	public List<String> assetProfileUidList;
	
	/** The disable device filtering. */
	public Boolean disableDeviceFiltering = false;
	
	/** The asset actor substring list. */
	public List<String> assetActorSubstringList;
	
	/** The asset category name list. */
	public List<String> assetCategoryNameList;
	
	/** The asset director substring list. */
	public List<String> assetDirectorSubstringList;	
	
	/**
	 * Convert to Json String.
	 * @return Json String.
	 */
	public String jsonString() {		
		// Gson leaves out null fields by default, so only criteria that are set are sent.
		// disableDeviceFiltering starts as false and appears unless set to null. Enums are written
		// by name, e.g. "scheduleStatus":"P".
		return new Gson().toJson(this);
		
	}

}
