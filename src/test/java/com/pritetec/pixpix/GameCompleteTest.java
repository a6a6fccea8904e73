/*
 * Drives the GameComplete screen through the shared GameTest helpers. One test writes a save,
 * builds the screen and answers the delete button's confirm dialog twice: first No, then Yes.
 * After each answer it checks the toast, the save file text and the global settings. The rate test
 * passes the screen and its button id to the shared store check.
 */
package com.pritetec.pixpix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.pritetec.pixelatedpics.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The screen after the last level: deleting the save, and rating the game.
 */
public class GameCompleteTest extends GameTest {

	/**
	 * Clicks delete and takes the dialog that click opened, then checks its title. It presses the
	 * given button and idles the main looper, so the button's handler has run before the caller
	 * asserts.
	 */
	private static void answerDelete(Activity complete, int button) {
		click(complete, R.id.deleteGameButton);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Confirm Delete?", shadowOf(confirm).getTitle().toString());
		confirm.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void deleteConfirmedResetsTheSaveAndNoKeepsIt() throws Exception {
		writeSave("251|4|2|2");
		Activity complete = start(GameComplete.class);

		// No comes first, so the save must still read exactly as written before Yes resets it.
		answerDelete(complete, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
		assertEquals("251|4|2|2", readSave());

		answerDelete(complete, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Save Game Deleted", ShadowToast.getTextOfLatestToast());
		assertEquals("1|30|1|0", readSave());
		assertEquals(1, GlobalSettings.levelNumber);
		assertEquals(0, GlobalSettings.difficultyType);
	}

	@Test
	public void rateOpensTheStoreOrSaysItCannot() {
		assertRateOpensTheStore(start(GameComplete.class), R.id.rateGame);
	}
}
