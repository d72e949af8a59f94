/*
 * Prepares the offline map data in the background task provided by TaskFragment. If the app
 * version has not changed and the stored database marker matches, it returns at once. Otherwise it
 * resets preferences according to the previously stored version, wipes the files directory, checks
 * free space, copies the map asset, and records the version and marker only on success. A false
 * result means too little space or a failed copy.
 */
package de.evnorel.apps.viewer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import de.evnorel.android.appversions.VersionUpdateChecker;
import de.evnorel.android.loader3.TaskFragment;
import de.evnorel.apps.viewer.theme.ThemeConfig;

import java.io.File;
import java.io.IOException;

public class InitFragment extends TaskFragment
{

	/**
	 * Created in onAttach, so performInitialization must run only after the fragment is attached.
	 */
	public VersionUpdateChecker versionUpdateChecker;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		versionUpdateChecker = new VersionUpdateChecker(activity);
	}

	@Override
	public boolean performInitialization()
	{
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(requireContext());
		// This constant must stay equal to the one written on success below; if they differ, every
		// start re-copies the map.
		final boolean haveData = "5dae3e5eda7980442015f8bb5257e0f1".equals(
				prefs.getString("database-hash", null));

		if (!versionUpdateChecker.versionUpdate && haveData) {
			return true;
		}

		Editor editor = prefs.edit();
		editor.putInt("magnification", 100);
		editor.putInt("minMagnification", 75);
		editor.putInt("maxMagnification", 150);
		editor.commit();

		// Stored versions below 80 get the first theme key as renderTheme.
		if (versionUpdateChecker.storedVersion < 80) {
			String defaultTheme = new ThemeConfig().themeKeys[0];
			Editor editor2 = prefs.edit();
			editor2.putString("renderTheme", defaultTheme);
			editor2.commit();
		}

		// Clears the saved map position so the viewer does not restore a location from old or
		// missing data.
		if (versionUpdateChecker.storedVersion < 91 || !haveData) {
			Editor editor2 = prefs.edit();
			editor2.putBoolean("haveData", false);
			editor2.remove("lat");
			editor2.remove("lon");
			editor2.remove("zoom");
			editor2.commit();
		}

		if (versionUpdateChecker.storedVersion <= 120) {
			Editor edit = prefs.edit();
			edit.putBoolean("personalizedAds", true);
			edit.commit();
		}

		if (versionUpdateChecker.storedVersion <= 120) {
			Editor edit = prefs.edit();
			edit.putBoolean("showGrid", false);
			edit.putBoolean("showZoomLevel", false);
			edit.putBoolean("showCoordinates", false);
			edit.commit();
		}

		// This removes map.sqlite too, so the length check below sees 0 (File.length of a missing
		// file) and the copy always runs.
		Database.wipeFiles((AppCompatActivity) getActivity());

		long freeSpace = getActivity().getFilesDir().getFreeSpace();
		// Needs room for the full unpacked map, 5500928 bytes; the caller shows ErrorDialog for a
		// false result.
		if (freeSpace < 5500928) {
			return false;
		}

		boolean success;

		try {
			// Copy database
			AppCompatActivity mainActivity = (AppCompatActivity) getActivity();
			File mapFile = new File(mainActivity.getFilesDir(), "map.sqlite");
			// A file within 4096 bytes of the expected size counts as already copied.
			boolean mapCopied = mapFile.length() >= 5500928 - 4096;
			if (!mapCopied) {
				try {
					Database.copyAsset(mainActivity);
				} catch (IOException e) {
					if (mapFile.exists()) {
						// A partial file is removed so it is not mistaken for a finished copy.
						mapFile.delete();
					}
					throw e;
				}
			}
			success = true;
		} catch (IOException e) {
			Database.wipeFiles((AppCompatActivity) getActivity());
			success = false;
		}

		if (success) {
			// Remember the current version as handled
			Editor v = versionUpdateChecker.preferences.edit();
			v.putInt(versionUpdateChecker.prefKey,
					versionUpdateChecker.currentVersion);
			v.commit();

			Editor d = prefs.edit();
			d.putString("database-hash", "5dae3e5eda7980442015f8bb5257e0f1");
			d.commit();
		}

		return success;
	}

}
