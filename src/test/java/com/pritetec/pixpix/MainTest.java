package com.pritetec.pixpix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.pritetec.pixelatedpics.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The play screen: the picture, the tiles, guessing and the help request.
 */
public class MainTest extends GameTest {

	/**
	 * Tile ids in screen order, so an index into tileLetters is also an index here.
	 */
	private static final int[] TILES = { R.id.letter_1, R.id.letter_2, R.id.letter_3, R.id.letter_4,
			R.id.letter_5, R.id.letter_6, R.id.letter_7, R.id.letter_8, R.id.letter_9, R.id.letter_10,
			R.id.letter_11, R.id.letter_12, R.id.letter_13, R.id.letter_14, R.id.letter_15,
			R.id.letter_16, R.id.letter_17, R.id.letter_18 };

	private static String answer(int level) {
		// Levels count from 1 and ImageItems from 0, so level 1 is item 0.
		return new ImageItems().getItemAt(level - 1);
	}

	private static List<Character> tileLetters(Activity main) {
		List<Character> letters = new ArrayList<Character>();
		for (int id : TILES) {
			letters.add(((LetterView) main.findViewById(id)).getLetter().getLetter());
		}
		return letters;
	}

	/** Taps, for each letter of the word, a tile that shows it. */
	private static void spell(Activity main, String word) {
		for (char c : word.toCharArray()) {
			// indexOf gives the first tile showing c. A letter that no tile shows gives -1, which
			// makes the array access throw.
			click(main, TILES[tileLetters(main).indexOf(c)]);
		}
	}

	/** Spells the answer, guesses it and taps Next on the result screen; returns that screen. */
	private static Activity solve(Activity main) {
		spell(main, answer(GlobalSettings.levelNumber));
		click(main, R.id.buttonGuess);
		// peek leaves the intent queued so follow can still take it. toResult is kept to tell
		// receiveResult which request is being answered.
		Intent toResult = shadowOf(main).peekNextStartedActivity();
		Activity result = follow(main);
		// Tapping spaceLeft on the result screen is the Next tap; the next-level test asserts that
		// it sets RESULT_OK and finishes the screen.
		click(result, R.id.spaceLeft);
		// The two activities were built on their own, so their result code and intent are passed
		// to Main's onActivityResult by hand.
		shadowOf(main).receiveResult(toResult, shadowOf(result).getResultCode(),
				shadowOf(result).getResultIntent());
		return result;
	}

	private static int centre(Bitmap bitmap) {
		// Compares one middle pixel, since the shown picture is filtered and only its centre
		// colour is expected to match the resource.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	@Test
	public void playShowsTheSavedLevel() throws Exception {
		// These statics stand in for a loaded save: level 5 with 12 shrinks, the rest at defaults.
		GlobalSettings.levelNumber = 5;
		GlobalSettings.shrinks = 12;
		Activity main = start(Main.class);

		Bitmap level = BitmapFactory.decodeResource(main.getResources(), R.drawable.i0005);
		assertEquals(centre(level), centre(shown(main, R.id.whatAmIPic)));
		assertEquals("5/250", text(main, R.id.picNumText));
		assertEquals("12", text(main, R.id.shrinksText));
		assertEquals("Image © Contributor005", text(main, R.id.copyrightText));
		assertEquals("This word is 6 letters long", text(main, R.id.numberOfLettersText));
		List<Character> tiles = tileLetters(main);
		// Each remove takes out one copy of a letter, so SWEETS needs two distinct E tiles and two
		// S tiles among the 18.
		for (char c : "SWEETS".toCharArray()) {
			assertTrue(tiles.remove((Character) c));
		}
		for (int id : TILES) {
			assertNotNull(((LetterView) main.findViewById(id)).getDrawable());
		}

		// restored in a new process, where the settings are back at their defaults
		freshInstall();
		// A non-null saved state makes this a restore. Main must still show level 5 after
		// freshInstall reset the statics to level 1.
		Activity restored = Robolectric.buildActivity(Main.class).setup(new Bundle()).get();
		assertEquals("5/250", text(restored, R.id.picNumText));
		assertEquals("5|12|1|1", readSave());
	}

	@Test
	public void tilesSpellTheGuessAndUndoTakesTheLastLetterOff() {
		Activity main = start(Main.class);
		// Undo on an empty guess must leave it empty rather than fail.
		click(main, R.id.undoButton);
		assertEquals("", text(main, R.id.guessContainer));
		spell(main, "CA");
		assertEquals("CA", text(main, R.id.guessContainer));
		click(main, R.id.undoButton);
		assertEquals("C", text(main, R.id.guessContainer));
	}

	@Test
	public void guessingRightShowsTheResultAndMovesTheLevelOn() throws Exception {
		Activity main = start(Main.class);
		// Level 1's answer is CAT. CT gets the wrong-guess toast and CA the almost toast. Only
		// CAT, after the two undos clear CT, moves the level to 2.
		spell(main, "CT");
		click(main, R.id.buttonGuess);
		assertEquals("Oops! Try again!", ShadowToast.getTextOfLatestToast());
		click(main, R.id.undoButton);
		click(main, R.id.undoButton);
		spell(main, "CA");
		click(main, R.id.buttonGuess);
		assertEquals("Ooooh! Almost. Keep going!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, GlobalSettings.levelNumber);

		spell(main, "T");
		click(main, R.id.buttonGuess);
		Activity result = follow(main);
		assertTrue(result instanceof GreatGuess);
		assertTrue(shown(result, R.id.spaceLeft).sameAs(
				BitmapFactory.decodeResource(main.getResources(), R.drawable.i0001)));
		// Elapsed seconds with two decimals and either decimal separator, so the pattern holds in
		// any locale.
		assertTrue(text(result, R.id.playerGuessScores).matches("\\d+[.,]\\d\\d seconds!"));
		assertEquals(2, GlobalSettings.levelNumber);
		assertEquals("2|30|1|1", readSave());
		assertEquals("", text(main, R.id.guessContainer));
	}

	@Test
	public void tappingThePictureShowsAClearerOneForAShrink() {
		Activity main = start(Main.class);
		Bitmap before = shown(main, R.id.whatAmIPic);
		click(main, R.id.whatAmIPic);
		// The tap must change the picture and cost exactly one shrink, 30 to 29.
		assertFalse(shown(main, R.id.whatAmIPic).sameAs(before));
		assertEquals(29, GlobalSettings.shrinks);
		assertEquals("29", text(main, R.id.shrinksText));

		// With no shrinks left, the tap only toasts: the picture and the count stay as they were,
		// and the count does not go below 0.
		GlobalSettings.shrinks = 0;
		Activity broke = start(Main.class);
		before = shown(broke, R.id.whatAmIPic);
		click(broke, R.id.whatAmIPic);
		assertEquals("Oh no! You're all out of Shrinks!", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(broke, R.id.whatAmIPic).sameAs(before));
		assertEquals(0, GlobalSettings.shrinks);
		assertEquals("0", text(broke, R.id.shrinksText));
	}

	@Test
	public void threeRightGuessesInARowEarnAShrink() {
		Activity main = start(Main.class);
		solve(main);
		solve(main);
		// Two wins in a row give nothing. The third adds one shrink, 30 to 31, with its own toast.
		assertEquals("30", text(main, R.id.shrinksText));
		solve(main);
		assertEquals("You've gained a Shrink for 3 correct guesses in a row!",
				ShadowToast.getTextOfLatestToast());
		assertEquals(31, GlobalSettings.shrinks);
		assertEquals("31", text(main, R.id.shrinksText));
	}

	@Test
	public void nextLoadsTheNextLevelAndAfterTheLastOpensGameComplete() {
		Activity main = start(Main.class);
		Activity result = solve(main);
		assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
		assertTrue(result.isFinishing());
		assertEquals("2/250", text(main, R.id.picNumText));
		Bitmap level = BitmapFactory.decodeResource(main.getResources(), R.drawable.i0002);
		assertEquals(centre(level), centre(shown(main, R.id.whatAmIPic)));
		assertEquals("This word is 3 letters long", text(main, R.id.numberOfLettersText));

		// back on the result screen moves on as well
		spell(main, answer(2));
		click(main, R.id.buttonGuess);
		Intent toResult = shadowOf(main).peekNextStartedActivity();
		result = follow(main);
		// Back must produce a result too, passed on exactly as Next's is, and it moves Main to
		// level 3.
		result.onBackPressed();
		shadowOf(main).receiveResult(toResult, shadowOf(result).getResultCode(),
				shadowOf(result).getResultIntent());
		assertEquals("3/250", text(main, R.id.picNumText));
		assertEquals("This word is 6 letters long", text(main, R.id.numberOfLettersText));

		// From the last picture, 250, a right guess and Next send Main to GameComplete and finish
		// it, instead of showing 251/250.
		GlobalSettings.levelNumber = 250;
		Activity last = start(Main.class);
		solve(last);
		assertTrue(follow(last) instanceof GameComplete);
		assertTrue(last.isFinishing());
	}

	@Test
	public void eachFilterDrawsTheLevelPicture() {
		// Filter types 0 to 3. Type 2 must give a 2048-pixel-wide picture, the others 300.
		for (int filter = 0; filter < 4; filter++) {
			GlobalSettings.filteringType = filter;
			Activity main = start(Main.class);
			Bitmap level = BitmapFactory.decodeResource(main.getResources(), R.drawable.i0001);
			Bitmap picture = shown(main, R.id.whatAmIPic);
			assertEquals(filter == 2 ? 2048 : 300, picture.getWidth());
			assertFalse(picture.sameAs(level));
			// the filtered centre keeps the colour of this level's shape
			int[] middle = new int[900];
			// Reads the 30 by 30 square around the centre into middle, with row stride 30; 30 * 30
			// = 900.
			picture.getPixels(middle, 0, 30, picture.getWidth() / 2 - 15, picture.getHeight() / 2 - 15, 30, 30);
			assertTrue(Arrays.stream(middle).anyMatch(pixel -> pixel == centre(level)));
		}
	}

	@Test
	public void shareSignsInAsksForPermissionThenSendsTheHelpRequest() throws Exception {
		Activity main = start(Main.class);
		File images = new File(Environment.getExternalStorageDirectory(), "saved_images");

		// Three taps in turn. After the first, no image folder exists. After the second, it holds
		// one picture but the sent toast has not yet shown. The third tap sends.
		click(main, R.id.facebook_share);
		assertFalse(images.exists());
		click(main, R.id.facebook_share);
		assertEquals(1, images.list().length);
		assertFalse("Help request sent to facebook!".equals(ShadowToast.getTextOfLatestToast()));
		click(main, R.id.facebook_share);
		// The stub request task works off the main thread. This loop polls up to 250 times at 20
		// ms, about 5 s, idling the main looper each time so the callback can run.
		for (int wait = 0; wait < 250
				&& !"Help request sent to facebook!".equals(ShadowToast.getTextOfLatestToast()); wait++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Help request sent to facebook!", ShadowToast.getTextOfLatestToast());
		File jpeg = images.listFiles()[0];
		assertTrue(jpeg.getName().matches("wai-image-\\d+\\.jpg"));
		assertNotNull(BitmapFactory.decodeFile(jpeg.getPath()));
	}
}
