package com.telnovel.medialive.cdgclient;

/** Exception for CDG specific errors **/

public class CdgException extends Exception {
	/**
	 * Thrown by the address and account setters when given null.
	 */
	public CdgException(String message) {
		super(message);
	}
}
