/*
 * Stand-in for Facebook's session states.
 */
package com.facebook;

public enum SessionState {
	/**
	 * No OPENING or CLOSED_LOGIN_FAILED, unlike the SDK.
	 */
	CREATED, CREATED_TOKEN_LOADED, OPENED, OPENED_TOKEN_UPDATED, CLOSED;

	public boolean isOpened() {
		return this == OPENED || this == OPENED_TOKEN_UPDATED;
	}

	public boolean isClosed() {
		return this == CLOSED;
	}
}
