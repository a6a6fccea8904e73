/*
 * Base for the game's Robolectric tests. Before each test it resets the static GlobalSettings and
 * the stub Facebook session, so one test's level, shrinks or sign-in never reaches the next. Its
 * helpers read and write the save file as UTF-8 text under the app's files directory. Others build
 * screens through their lifecycle, follow the intent a screen started last, and click, then idle
 * the main looper so posted work has run before asserts.
 */
package com.pritetec.pixpix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.Session;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * What the game's tests share: settings as on a fresh install, and the save file and screens as a
 * person would see them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	/**
	 * Runs before every test. Tests that imitate a restored process call it again to put the
	 * statics back to these values.
	 */
	@Before
	public void freshInstall() {
		GlobalSettings.levelNumber = 1;
		GlobalSettings.shrinks = 30;
		GlobalSettings.filteringType = 1;
		GlobalSettings.difficultyType = 1;
		// Clears the static session, so a sign-in from an earlier test does not carry over.
		Session.setActiveSession(null);
	}

	static File saveFile() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "wai/waiSave.dat");
	}

	static String readSave() throws Exception {
		return new String(Files.readAllBytes(saveFile().toPath()), StandardCharsets.UTF_8);
	}

	static void writeSave(String contents) throws Exception {
		// Creates the wai folder first, because Files.write does not create missing parent
		// directories.
		saveFile().getParentFile().mkdirs();
		Files.write(saveFile().toPath(), contents.getBytes(StandardCharsets.UTF_8));
	}

	static <T extends Activity> T start(Class<T> screen) {
		// setup() takes the activity through create, start, post-create, resume and visible, so
		// its views and listeners exist on return.
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Builds the screen that the activity started last, from the intent it started it with. */
	static Activity follow(Activity from) {
		// getNextStartedActivity also removes the intent from the queue, so each started screen
		// can be followed only once.
		Intent next = shadowOf(from).getNextStartedActivity();
		try {
			Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class);
			// Passing the intent on lets the new screen read the extras it was started with.
			return Robolectric.buildActivity(screen, next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs whatever the click queued on the main looper before the caller checks the outcome.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static Bitmap shown(Activity activity, int id) {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	/** Rate opens the store page, and toasts instead where no store can take it. */
	static void assertRateOpensTheStore(Activity screen, int rate) {
		click(screen, rate);
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.pritetec.pixelatedpics", store.getDataString());

		// With checkActivities(true), Robolectric refuses to start an activity that nothing
		// resolves. The second click therefore finds no store and must fall back to the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(screen, rate);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unable to open Google Play Store."));
	}
}
