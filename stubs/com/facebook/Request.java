/*
 * Stand-in for a Facebook Graph API request. The stand-in Graph is local: it answers a POST from an
 * open session that holds publish_actions with a new object id, and anything else with an error
 * that says why. Nothing leaves the machine.
 */
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	private static final AtomicLong lastId = new AtomicLong();

	private final Session session;
	private final String graphPath;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod,
			Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	Callback getCallback() {
		return callback;
	}

	Response executeAndWait() {
		if (session == null || !session.isOpened()) {
			return error("Not signed in to Facebook");
		}
		if (httpMethod != HttpMethod.POST) {
			return error("Only posting to " + graphPath + " is answered here");
		}
		if (!session.getPermissions().contains("publish_actions")) {
			return error("The publish_actions permission is missing");
		}
		try {
			JSONObject posted = new JSONObject().put("id", String.valueOf(lastId.incrementAndGet()));
			return new Response(new GraphObject(posted), null);
		} catch (JSONException e) {
			return error(e.getMessage());
		}
	}

	private static Response error(String message) {
		return new Response(null, new FacebookRequestError(message));
	}
}
