/*
 * Checks the app's entry point. The manifest must name exactly one launcher activity,
 * MenuActivity. Starting it from the launcher intent writes the default save, shows the first menu
 * picture, and opens Main, OptionsActivity and HowToActivity from its buttons. The test then waits
 * out the menu's picture timer and checks that any new Timer- thread ends once the menu is
 * destroyed. Other tests cover a save at level 251 sending the menu to GameComplete, and the text
 * How To shows.
 */
package com.pritetec.pixpix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritetec.pixelatedpics.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Set;

/**
 * The start: the launcher activity that the manifest names, as the README's start command runs it.
 */
public class LaunchTest extends GameTest {

	@Test
	public void launcherShowsTheMenuAndOpensEachScreen() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0);
		assertEquals(1, launchers.size());
		assertEquals(MenuActivity.class.getName(), launchers.get(0).activityInfo.name);

		// Snapshot of the live threads before the menu exists, so later only the timer threads
		// started after it are checked.
		Set<Thread> running = Thread.getAllStackTraces().keySet();
		ActivityController<MenuActivity> menuController = Robolectric.buildActivity(MenuActivity.class, launch).setup();
		Activity menu = menuController.get();
		// The fresh statics, written out by the menu as level|shrinks|filter|difficulty.
		assertEquals("1|30|1|1", readSave());
		assertTrue(shown(menu, R.id.menu_image).sameAs(
				BitmapFactory.decodeResource(menu.getResources(), R.drawable.menu_img_1)));

		click(menu, R.id.buttonPlay);
		assertTrue(follow(menu) instanceof Main);
		click(menu, R.id.buttonOptions);
		assertTrue(follow(menu) instanceof OptionsActivity);
		click(menu, R.id.buttonHowTo);
		assertTrue(follow(menu) instanceof HowToActivity);

		// the menu picture swaps every 5 s, on the menu's own timer
		Thread.sleep(5500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(menu, R.id.menu_image).sameAs(
				BitmapFactory.decodeResource(menu.getResources(), R.drawable.menu_img_2)));

		// the timer ends with the menu
		menuController.pause().stop().destroy();
		// Joining with a limit makes a timer that never stops fail the assert instead of hanging
		// the test.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("Timer-") && !running.contains(thread)) {
				thread.join(2000);
				assertFalse(thread.isAlive());
			}
		}
	}

	@Test
	public void aSavePastTheLastLevelOpensGameComplete() throws Exception {
		// Level 251 is one past the 250 pictures. The menu starts GameComplete on creation, and
		// Play starts it again.
		writeSave("251|30|1|1");
		Activity menu = start(MenuActivity.class);
		assertEquals(251, GlobalSettings.levelNumber);
		assertTrue(follow(menu) instanceof GameComplete);
		click(menu, R.id.buttonPlay);
		assertTrue(follow(menu) instanceof GameComplete);
	}

	@Test
	public void howToShowsTheInstructions() {
		Activity menu = start(MenuActivity.class);
		click(menu, R.id.buttonHowTo);
		Activity howTo = follow(menu);
		ViewGroup content = howTo.findViewById(android.R.id.content);
		String instructions = ((TextView) content.getChildAt(0)).getText().toString();
		// Each key phrase is its own assert message, so a failure names the phrase that is
		// missing.
		for (String step : new String[] { "letter tiles", "Undo", "Guess", "Tap the picture", "Shrink", "Options" }) {
			assertTrue(step, instructions.contains(step));
		}
	}
}
