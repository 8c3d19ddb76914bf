package com.telnovel.medialive.sdpclient.enums;

/**
 * Values of accountStatuses
 *
 */
public enum AccountStatus {
	
	  /** Account is active and not restricted. */
	  ACTIVE,
	  /** Account is permanently cancelled. */
	  CANCELLED,
	  /** Account is inactive. */
	  INACTIVE,
	  /** Account is active, but restricted. */
	  RESTRICTED,
	  /** Account is suspended and restricted. */
	  SUSPENDED
}
