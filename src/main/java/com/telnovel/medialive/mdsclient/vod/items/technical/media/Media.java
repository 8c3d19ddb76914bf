package com.telnovel.medialive.mdsclient.vod.items.technical.media;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;

/**
 * Groups five named Format slots, each left null when the reply has no such key, and Gson fills
 * them by exact field name.
 */
public class Media {

	public Format AV_Clear_TS;
	public Format AV_EncryptdTS;
	public Format AV_PlaylistName;
	public Format AV_HarmonicOSPlaylistName;
	public Format Data_PMT;
	
	@Expose(serialize = false, deserialize = false)
	public ComplexFilterList filterList;
}
