package com.telnovel.medialive.sdpclient.enums;

/**
 * Types of assetType
 *
 */

public enum AssetType {
	
	/** Asset is VoD Content (Video or Audio) */
	VE,
	/** Asset is VoD Trailer */
	VT
}
