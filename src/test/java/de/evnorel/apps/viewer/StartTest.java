/*
 * Tests the set-up that MainActivity runs on launch: a first start, an update from an older
 * version and a failed copy. Launch.start waits until the result is delivered, then the tests
 * check the files dir, the preferences and the dialog shown.
 */
package de.evnorel.apps.viewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{

	/**
	 * The value the set-up stores under database-hash after a successful copy.
	 */
	public static final String HASH = "5dae3e5eda7980442015f8bb5257e0f1";

	@Test
	public void firstStartCopiesTheMapAndRecordsTheVersion() throws Exception
	{
		MainActivity activity = Launch.start().get();
		SharedPreferences prefs = Launch.preferences();
		byte[] map = Files.readAllBytes(new File(activity.getFilesDir(), "map.sqlite").toPath());
		// The first 15 bytes of the copied file are the SQLite header text.
		assertArrayEquals("SQLite format 3".getBytes(), Arrays.copyOf(map, 15));
		assertEquals(HASH, prefs.getString("database-hash", null));
		// A first start records the current version and writes the default settings.
		assertEquals(130, prefs.getInt("lastSeenVersion", 0));
		assertEquals("default", prefs.getString("renderTheme", null));
		assertEquals(100, prefs.getInt("magnification", 0));
		assertTrue(prefs.getBoolean("personalizedAds", false));
		assertFalse(prefs.getBoolean("showGrid", true));

		// A second start keeps the changed theme, so defaults do not overwrite stored values.
		prefs.edit().putString("renderTheme", "night").commit();
		Launch.start();
		assertEquals("night", prefs.getString("renderTheme", null));
	}

	@Test
	public void updateFromAnOldVersionRunsItsMigrationsOnAnEmptiedFilesDir() throws Exception
	{
		// Simulates an older install with a lower lastSeenVersion, the same hash, custom settings
		// and a tiles directory. After the start, the version is raised, personalizedAds is true
		// though it was false, theme and lat are kept, and the tiles directory is removed.
		Launch.preferences().edit().putInt("lastSeenVersion", 100).putString("database-hash", HASH)
				.putString("renderTheme", "night").putBoolean("personalizedAds", false)
				.putFloat("lat", 45.7f).commit();
		File tiles = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tiles/14");
		tiles.mkdirs();
		new File(tiles, "tile.png").createNewFile();

		Launch.start();
		SharedPreferences prefs = Launch.preferences();
		assertEquals(130, prefs.getInt("lastSeenVersion", 0));
		assertTrue(prefs.getBoolean("personalizedAds", false));
		assertEquals("night", prefs.getString("renderTheme", null));
		assertTrue(prefs.contains("lat"));
		assertFalse(tiles.getParentFile().exists());
	}

	@Test
	public void failedCopyShowsTheSpaceErrorAndCloseFinishes() throws Exception
	{
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		// Replacing the files dir with a plain file makes the copy fail. The error dialog names
		// the required size, no hash is stored, and its positive button finishes the activity.
		files.delete();
		files.createNewFile();

		MainActivity activity = Launch.start().get();
		TextView message = Launch.dialog().findViewById(android.R.id.message);
		assertTrue(message.getText().toString().contains("5.25 MB"));
		assertNull(Launch.preferences().getString("database-hash", null));
		Launch.click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

}
