/*
 * Stand-in for Facebook's Graph API request methods.
 */
package com.facebook;

public enum HttpMethod {
	GET, POST, DELETE
}
