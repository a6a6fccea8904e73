/*
 * Stand-in for Facebook sign-in. No token is ever cached, so a new session is CREATED; opening it
 * stands in for the person signing in, and asking for publish permissions grants them. Callbacks
 * run on the main thread. Nothing leaves the machine.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class OpenRequest {
		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static final class NewPermissionsRequest {
		private final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}
	}

	private static final String STATE_KEY = "com.facebook.Session.state";
	private static final String PERMISSIONS_KEY = "com.facebook.Session.permissions";

	private static Session activeSession;

	private SessionState state = SessionState.CREATED;
	private final ArrayList<String> permissions = new ArrayList<String>();
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/**
	 * The session that saveSession put in the bundle, or null when it holds none.
	 */
	public static Session restoreSession(Context context, TokenCachingStrategy cachingStrategy,
			StatusCallback callback, Bundle bundle) {
		String state = bundle.getString(STATE_KEY);
		if (state == null) {
			return null;
		}
		Session session = new Session(context);
		session.state = SessionState.valueOf(state);
		session.permissions.addAll(bundle.getStringArrayList(PERMISSIONS_KEY));
		if (callback != null) {
			session.addCallback(callback);
		}
		return session;
	}

	public static void saveSession(Session session, Bundle bundle) {
		bundle.putString(STATE_KEY, session.state.name());
		bundle.putStringArrayList(PERMISSIONS_KEY, session.permissions);
	}

	/**
	 * A new active session, signed in at once: the person is taken to have signed in.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI,
			StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		session.openForRead(new OpenRequest(activity).setCallback(callback));
		return session;
	}

	/**
	 * Stands in for the person signing in: the session opens with no publish permission.
	 */
	public void openForRead(OpenRequest openRequest) {
		changeState(SessionState.OPENED, openRequest.callback);
	}

	/**
	 * Stands in for the person granting the permissions asked for.
	 */
	public void requestNewPublishPermissions(NewPermissionsRequest newPermissionsRequest) {
		permissions.addAll(newPermissionsRequest.permissions);
		changeState(SessionState.OPENED_TOKEN_UPDATED, null);
	}

	public void closeAndClearTokenInformation() {
		permissions.clear();
		changeState(SessionState.CLOSED, null);
	}

	/**
	 * Sign-in here never leaves the app, so there is no result to finish it with.
	 */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public List<String> getPermissions() {
		return new ArrayList<String>(permissions);
	}

	public void addCallback(StatusCallback callback) {
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	private void changeState(final SessionState newState, StatusCallback requestCallback) {
		state = newState;
		final Set<StatusCallback> toCall = new LinkedHashSet<StatusCallback>(callbacks);
		if (requestCallback != null) {
			toCall.add(requestCallback);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (StatusCallback callback : toCall) {
					callback.call(Session.this, newState, null);
				}
			}
		});
	}
}
