/*
 * Builds the options screen from preset statics and checks that its radio buttons reflect them.
 * Each filter and difficulty button must set its GlobalSettings value, and each filter button must
 * change the preview picture. Done must write those choices to the save and open the menu. The
 * rate button goes through the shared store check.
 */
package com.pritetec.pixpix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.RadioButton;

import com.pritetec.pixelatedpics.R;

import org.junit.Test;

/**
 * The options screen: filter and difficulty, saving them, and rating the game.
 */
public class OptionsTest extends GameTest {

	private static boolean checked(Activity activity, int id) {
		return ((RadioButton) activity.findViewById(id)).isChecked();
	}

	@Test
	public void optionsSetFilterAndDifficultyAndDoneSavesThem() throws Exception {
		// Marble and hard are set before the screen exists, so the checked buttons show that it
		// reads the statics when it is created.
		GlobalSettings.filteringType = GlobalStats.IMAGE_FILTER_MARBLE;
		GlobalSettings.difficultyType = GlobalStats.DIFF_HARD;
		Activity options = start(OptionsActivity.class);
		assertTrue(checked(options, R.id.radio_filter_marble));
		assertTrue(checked(options, R.id.radio_diff_hard));
		assertFalse(checked(options, R.id.radio_filter_mosaic));

		// Ordered by type number, so a button's index here is the filteringType it must set: point
		// 0 through marble 3.
		int[] filters = { R.id.radio_filter_point, R.id.radio_filter_mosaic, R.id.radio_filter_zoom,
				R.id.radio_filter_marble };
		for (int type = 0; type < filters.length; type++) {
			Bitmap before = shown(options, R.id.filter_image);
			click(options, filters[type]);
			assertEquals(type, GlobalSettings.filteringType);
			assertFalse(shown(options, R.id.filter_image).sameAs(before));
		}

		int[] difficulties = { R.id.radio_diff_easy, R.id.radio_diff_medium, R.id.radio_diff_hard };
		for (int difficulty = 0; difficulty < difficulties.length; difficulty++) {
			click(options, difficulties[difficulty]);
			assertEquals(difficulty, GlobalSettings.difficultyType);
		}
		// Point and easy are chosen last, so the save must read level 1, 30 shrinks, filter 0,
		// difficulty 0.
		click(options, R.id.radio_filter_point);
		click(options, R.id.radio_diff_easy);
		click(options, R.id.buttonDone);
		assertEquals("1|30|0|0", readSave());
		assertTrue(follow(options) instanceof MenuActivity);
	}

	@Test
	public void rateOpensTheStoreOrSaysItCannot() {
		assertRateOpensTheStore(start(OptionsActivity.class), R.id.rateImg);
	}
}
