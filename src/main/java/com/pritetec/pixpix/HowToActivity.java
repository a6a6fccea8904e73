/*
 * Shows the static how-to-play screen from its layout, locked to portrait, with no state or
 * listeners.
 */
package com.pritetec.pixpix;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.pritetec.pixelatedpics.R;

public class HowToActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_how_to);
	}
}
