package com.telnovel.medialive.sdpclient.enums;

/**
 * The Enum ACLStatusByDate.
 */
public enum ACLStatusByDate {
	
	/** All items. */
	ALL, 
 /** All items including unsubscribed. */
 ALL_INCL_UNSUB, 
 /** Active, unthrottled items. */
 CURRENT, 
 /** Expired items. */
 EXPIRED, 
 /** Future items. */
 FUTURE
	
	
}
