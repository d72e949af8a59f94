/*
 * Compares the installed version code with the last-seen version stored in the default shared
 * preferences, and decides only once, in the constructor, whether they differ. Nothing here writes
 * the stored value back.
 */
package de.evnorel.android.appversions;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import de.evnorel.apps.offline.stadtplan.lyon.R;

public final class VersionUpdateChecker
{

	public final boolean versionUpdate;
	public final SharedPreferences preferences;
	public int currentVersion = 0;
	public final int storedVersion;
	public final String prefKey;

	public VersionUpdateChecker(Activity activity)
	{
		prefKey = activity.getString(R.string.pref_key_last_seen_version);
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// A missing entry reads as 0, so on a first run any nonzero version code counts as
		// changed.
		storedVersion = preferences.getInt(prefKey, 0);
		boolean changed = false;
		try {
			PackageInfo pInfo = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
			currentVersion = pInfo.versionCode;
			changed = currentVersion != storedVersion;
		} catch (PackageManager.NameNotFoundException e) {
			// Leave update mode as is
		}
		// If the package lookup fails, currentVersion stays 0 and versionUpdate is false.
		versionUpdate = changed;
	}
}
