package com.pritetec.pixpix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;

import com.pritetec.pixelatedpics.R;

import org.junit.Test;

/**
 * The rules the screens rest on: reading the save file, the first level, and the block size that
 * each difficulty gives each picture size.
 */
public class RulesTest extends GameTest {

	@Test
	public void aFaultySaveKeepsTheFieldsReadBeforeTheFault() throws Exception {
		writeSave("7|12|x|2");
		start(MenuActivity.class);
		assertEquals(7, GlobalSettings.levelNumber);
		assertEquals(12, GlobalSettings.shrinks);
		assertEquals(1, GlobalSettings.filteringType);
		assertEquals(1, GlobalSettings.difficultyType);

		writeSave("9|5");
		start(MenuActivity.class);
		assertEquals(9, GlobalSettings.levelNumber);
		assertEquals(5, GlobalSettings.shrinks);
		assertEquals(1, GlobalSettings.filteringType);
	}

	@Test
	public void playRaisesALevelBelowOneToTheFirst() {
		GlobalSettings.levelNumber = 0;
		Activity main = start(Main.class);
		assertEquals(1, GlobalSettings.levelNumber);
		assertEquals("1/250", text(main, R.id.picNumText));
	}

	/** The mosaic's block size along the middle row: the largest step every colour change keeps to. */
	private static int blockSize(Bitmap picture) {
		int y = picture.getHeight() / 2;
		int size = 0;
		for (int x = 1; x < picture.getWidth(); x++) {
			if (picture.getPixel(x, y) != picture.getPixel(x - 1, y)) {
				size = gcd(size, x);
			}
		}
		return size;
	}

	private static int gcd(int a, int b) {
		return b == 0 ? a : gcd(b, a % b);
	}

	@Test
	public void eachDifficultyGivesEachPictureSizeItsOwnBlockSize() {
		// picture sizes as the taps show them: the first picture, then two clearer ones
		int[][] blocks = { { 10, 7, 5 }, { 15, 10, 8 }, { 20, 18, 15 } };
		for (int difficulty = 0; difficulty < blocks.length; difficulty++) {
			GlobalSettings.difficultyType = difficulty;
			Activity main = start(Main.class);
			for (int size = 0; size < 3; size++) {
				if (size > 0) {
					click(main, R.id.whatAmIPic);
				}
				assertEquals("difficulty " + difficulty + ", picture " + size, blocks[difficulty][size],
						blockSize(shown(main, R.id.whatAmIPic)));
			}
		}
	}
}
