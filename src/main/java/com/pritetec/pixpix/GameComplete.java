/*
 * Screen shown when the game is finished, with two image buttons: one resets the save after a
 * Yes/No confirmation, the other opens this app's store page. The reset writes starting values to
 * waiSave.dat in the files folder's wai subfolder, then reads the file back and parses it into the
 * static GlobalSettings fields, so memory matches the file.
 */
package com.pritetec.pixpix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.pritetec.pixelatedpics.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GameComplete extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_complete);

		// The delete button only opens the dialog; deleteGame runs from the Yes handler and No
		// just shows a toast, so nothing is written unless the player confirms.
		ImageView del = (ImageView) findViewById(R.id.deleteGameButton);
		del.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(v.getContext())
						.setMessage(
								"Are you sure you want to delete your save game? This cannot be undone!")
						.setTitle("Confirm Delete?")
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										deleteGame();
										Toast.makeText(
												getApplicationContext(),
												"Save Game Deleted",
												Toast.LENGTH_SHORT).show();
									}
								})
						.setNegativeButton("No!",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Toast.makeText(getApplicationContext(),
												"Cancelled",
												Toast.LENGTH_SHORT).show();
									}
								}).show();
			}
		});

		ImageView rate = (ImageView) findViewById(R.id.rateGame);
		rate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rateGame();
			}
		});
	}

	private void deleteGame() {
		// The reset string lists level, shrinks, filter type and difficulty in the order
		// processSaveString reads them, giving level 1, 30 shrinks, filter 1 and difficulty 0.
		String filename = "waiSave.dat";
		// Create The File Here
		String outputString = "1|30|1|0";
		File myDir = getFilesDir();

		try {
			File saveFile = new File(myDir + "/wai/", filename);

			// mkdirs returns true only when it creates the wai folder, so createNewFile runs on
			// first use only; FileOutputStream creates or truncates the file either way.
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
		
		// Reading back loads GlobalSettings from what the file holds after the write; a missing or
		// unreadable file only prints a stack trace.
		try {
			File saveFile = new File(myDir + "/wai/", filename);
			InputStream in = new BufferedInputStream(new FileInputStream(
					saveFile));
			BufferedReader r = new BufferedReader(new InputStreamReader(in));
			StringBuilder total = new StringBuilder();
			// Lines are joined with no separator, so line breaks in the file never reach the
			// parser.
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
	 * Splits on a literal pipe, escaped because split takes a regex, and assigns the first four
	 * fields in order. Fewer than four fields or a non-number throws into the caller's catch,
	 * possibly after earlier fields were already set.
	 */
	private void processSaveString(String in) {
		String[] parts = in.split("\\|");
		GlobalSettings.levelNumber = Integer.parseInt(parts[0]);
		GlobalSettings.shrinks = Integer.parseInt(parts[1]);
		GlobalSettings.filteringType = Integer.parseInt(parts[2]);
		GlobalSettings.difficultyType = Integer.parseInt(parts[3]);
	}

	/**
	 * Asks the system to view the market URI for this app's own package; if nothing handles that
	 * scheme, the exception is caught and a long toast shown.
	 */
	private void rateGame() {
		Uri uri = Uri.parse("market://details?id="
				+ getApplicationContext().getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(
					getApplicationContext(),
					"Unable to open Google Play Store. Please try again later! We really appreciate your feedback. Thanks!",
					Toast.LENGTH_LONG).show();
		}
	}
}
