package com.telnovel.medialive.sdpclient.enums;

/**
 * Values of scheduleStatus
 *
 */
public enum ScheduleStatus {
	
	/** Scheduled */
	P,
	/** Unscheduled */
	U,
}
