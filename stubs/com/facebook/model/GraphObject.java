/*
 * Stand-in for a Facebook Graph API object: the JSON it was answered with.
 */
package com.facebook.model;

import org.json.JSONObject;

public class GraphObject {
	private final JSONObject innerJSONObject;

	public GraphObject(JSONObject innerJSONObject) {
		this.innerJSONObject = innerJSONObject;
	}

	public JSONObject getInnerJSONObject() {
		return innerJSONObject;
	}
}
