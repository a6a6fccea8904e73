/*
 * Result screen after a correct guess: it shows the guess time and the guessed picture from the
 * launching intent's extras, plays a one-shot enlarge-then-shrink animation on the header and adds
 * a bottom banner ad. On creation it also writes the current GlobalSettings to waiSave.dat in the
 * same four-field format GameComplete uses and reads it straight back. Tapping the picture returns
 * RESULT_OK with a totalScore extra and finishes.
 */
package com.pritetec.pixpix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pritetec.pixelatedpics.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GreatGuess extends Activity {

	/**
	 * Only its initializer sets this, so the totalScore extra sent back is 0.
	 */
	private int totalPlayerScore = 0;
	private Intent intent;
	private Bundle extras;

	private Animation animEnlarge;
	private Animation animShrink;

	private AdView adView;
	private String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_great_guess);

		intent = getIntent();
		// Extras must be non-null: setupUIInformation reads guessTime and imageRes from them with
		// no check.
		extras = intent.getExtras();
		// The level has already moved on, so leaving with back reports RESULT_OK too and Main
		// loads the next picture.
		setResult(RESULT_OK);

		ImageView nextButton = (ImageView) findViewById(R.id.spaceLeft);
		nextButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("totalScore",
						totalPlayerScore);
				setResult(RESULT_OK, returnIntent);
				finish();
			}
		});

		// create the ad view
		adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
		// The banner is added over the main layout at full size, aligned to the bottom, with
		// bottom gravity placing the ad at the foot.
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.main_layout);
		RelativeLayout.LayoutParams adsParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		adsParams.addRule(RelativeLayout.ALIGN_BOTTOM, RelativeLayout.TRUE);
		adView.setGravity(Gravity.BOTTOM);
		layout.addView(adView, adsParams);

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
		
		try {
			// Class.forName loads and initializes AsyncTask here on the main thread; if the class
			// is absent, the trace is printed and creation goes on.
			Class.forName("android.os.AsyncTask");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		setupUIInformation();
		
		// Runs after the UI is set up; any save failure is only printed, so the screen still
		// appears.
		loadSavedData();
	}
	
	/**
	 * Despite the name, this first overwrites the save with the current settings, e.g. level 12,
	 * 25 shrinks, filter 1, difficulty 2 gives "12|25|1|2", then reads the file and parses it back
	 * into GlobalSettings, so the field order here must match processSaveString.
	 */
	private void loadSavedData() {
		String filename = "waiSave.dat";
		// Create The File Here
		String outputString = "" + GlobalSettings.levelNumber + "|"
				+ GlobalSettings.shrinks + "|" + GlobalSettings.filteringType
				+ "|" + GlobalSettings.difficultyType;
		File myDir = getFilesDir();

		try {
			File saveFile = new File(myDir + "/wai/", filename);

			if (saveFile.getParentFile().mkdirs()) {
				saveFile.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(saveFile);
			fos.write(outputString.getBytes());
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			File saveFile = new File(myDir + "/wai/", filename);
			InputStream in = new BufferedInputStream(new FileInputStream(
					saveFile));
			BufferedReader r = new BufferedReader(new InputStreamReader(in));
			StringBuilder total = new StringBuilder();
			for (String line; (line = r.readLine()) != null;) {
				total.append(line);
			}
			processSaveString(total.toString());
			r.close();
			in.close();
			Log.d("WAI", "Contents: " + total);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same parsing as in GameComplete: level, shrinks, filter, difficulty; too few fields or a bad
	 * number throws into loadSavedData's catch.
	 */
	private void processSaveString(String in) {
		String[] parts = in.split("\\|");
		GlobalSettings.levelNumber = Integer.parseInt(parts[0]);
		GlobalSettings.shrinks = Integer.parseInt(parts[1]);
		GlobalSettings.filteringType = Integer.parseInt(parts[2]);
		GlobalSettings.difficultyType = Integer.parseInt(parts[3]);
	}

	private void setupUIInformation() {
		TextView guess_score = (TextView) findViewById(R.id.playerGuessScores);
		// Two decimals in the default locale, e.g. 3.456 shows "3.46 seconds!"; a missing
		// guessTime reads as 0 and shows "0.00".
		String guessScoreText = String.format("%.2f",
				extras.getFloat("guessTime"));
		guess_score.setText(guessScoreText + " seconds!");

		// The picture goes on the same view that acts as the next button.
		ImageView img = (ImageView) findViewById(R.id.spaceLeft);
		img.setImageBitmap(BitmapFactory.decodeResource(getResources(), extras
				.getInt("imageRes")));

		// Called from onCreate on the UI thread, so runOnUiThread runs this at once instead of
		// posting it.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ImageView text = (ImageView) findViewById(R.id.greatGuessHeader);
				animEnlarge = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.enlarge);
				animShrink = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.shrink);

				animEnlarge.setAnimationListener(animationEnlargeListener);
				animShrink.setAnimationListener(animationShrinkListener);
				text.startAnimation(animEnlarge);

			}
		});
	}
	/**
	 * Field initializers run before onCreate, so both listeners exist when they are attached;
	 * enlarge's end starts shrink and shrink's end does nothing, so the pair plays once.
	 */
	AnimationListener animationEnlargeListener = new AnimationListener() {

		@Override
		public void onAnimationEnd(Animation animation) {
			ImageView text = (ImageView) findViewById(R.id.greatGuessHeader);
			text.startAnimation(animShrink);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	};

	AnimationListener animationShrinkListener = new AnimationListener() {

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	};

	@Override
	protected void onDestroy() {
		// The ad view is torn down before the activity's own teardown.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The header animation is cleared on pause and not restarted on resume, since only
		// onCreate starts it.
		ImageView text = (ImageView) findViewById(R.id.greatGuessHeader);
		text.clearAnimation();
	}
}
