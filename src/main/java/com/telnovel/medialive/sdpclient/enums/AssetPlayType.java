package com.telnovel.medialive.sdpclient.enums;

/**
 * Types of playType
 *
 */
public enum AssetPlayType {
	/** Asset plays automatically with Trickmodes enabled upon download completion on ready event. */
    A,
    /** Asset plays explicitly with Trickmodes enabled after playBeginReady event. */
    E,
    /** Asset plays explicitly with Trickmodes enabled after playReady event. */
    T;
}
