/*
 * Stand-in for the ad service's banner view: an empty view that shows no ad and reaches no network.
 */
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/**
	 * No ad is fetched.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
