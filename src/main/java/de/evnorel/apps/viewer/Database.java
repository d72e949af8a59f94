/*
 * Static helpers for the offline map data and the shared options menu. copyAsset unpacks the gzip
 * asset "map.sqlite.jet" into the app's files directory as map.sqlite, and getDatabasePath returns
 * that same location. wipeFiles and recurse empty the files directory, map included.
 * handleMenuItemSelected maps menu ids to screens, dialogs or browser pages.
 */
package de.evnorel.apps.viewer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import de.evnorel.apps.offline.stadtplan.lyon.R;
import de.evnorel.apps.viewer.activities.AboutActivity;
import de.evnorel.apps.viewer.activities.MoreAppsActivity;
import de.evnorel.apps.viewer.activities.PrivacyActivity;
import de.evnorel.apps.viewer.preferences.SettingsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import org.locationtech.jts.geom.Envelope;

public abstract class Database
{

	/**
	 * A JTS Envelope built with no arguments starts as a null envelope covering no area.
	 */
	public static final Envelope BBOX = new Envelope();

	/**
	 * Overwrites any existing map.sqlite with the decompressed asset; the name must match
	 * getDatabasePath.
	 */
	public static void copyAsset(AppCompatActivity activity) throws IOException
	{
		InputStream is = activity.getAssets().open("map.sqlite.jet");
		OutputStream os = null;
		try {
			is = new GZIPInputStream(is);
			File path = activity.getFilesDir();
			File file = new File(path, "map.sqlite");
			os = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 only at end of stream; length may be smaller than the buffer, so
			// just that many bytes are written.
			while ((length = is.read(buffer)) != -1) {
				os.write(buffer, 0, length);
			}
			os.flush();
		} finally {
			// Closing the gzip wrapper also closes the asset stream beneath it.
			is.close();
			if (os != null) {
				os.close();
			}
		}
	}

	/**
	 * Gives the path even when the file has not been copied yet.
	 */
	public static String getDatabasePath(Context context)
	{
		File path = context.getFilesDir();
		File file = new File(path, "map.sqlite");
		return file.getPath();
	}

	/**
	 * Returns true when the id was handled here, false so the caller can fall back to its own
	 * handling.
	 */
	public static boolean handleMenuItemSelected(AppCompatActivity activity,
			MenuItem item)
	{
		int id = item.getItemId();

		if (id == R.id.menu_info_about) {
			Intent intent = new Intent(activity, AboutActivity.class);
			activity.startActivity(intent);
			return true;
		}

		if (id == R.id.menu_info_privacy) {
			Intent intent = new Intent(activity, PrivacyActivity.class);
			activity.startActivity(intent);
			return true;
		}

		if (id == R.id.menu_preferences) {
			Intent intent = new Intent(activity, SettingsActivity.class);
			activity.startActivity(intent);
			return true;
		}

		if (id == R.id.menu_tips_and_tricks) {
			FragmentManager manager = activity.getSupportFragmentManager();
			DialogFragment dialog = new TipsAndTricksDialog();
			dialog.show(manager, null);
			return true;
		}

		if (id == R.id.menu_more_maps) {
			Intent intent = new Intent(activity, MoreAppsActivity.class);
			activity.startActivity(intent);
			return true;
		}

		if (id == R.id.menu_faq) {
			// The FAQ page gets the device language code and this app's package name as query
			// parameters.
			String url = String.format(
					"http://spm.citymaps.example/faq?lang=%s&id=%s",
					Locale.getDefault().getLanguage(),
					activity.getApplicationContext().getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
			return true;
		}

		if (id == R.id.menu_weather) {
			String url = String.format(
					"http://weather.citymaps.example/weather/FRA/Lyon?lang=%s",
					Locale.getDefault().getLanguage());
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
			return true;
		}

		// Consumed without doing anything, so the item has no effect.
		if (id == R.id.menu_public_transport) {
			return true;
		}

		return false;
	}

	/**
	 * Depth-first: files and subdirectories are removed before the directory itself, since
	 * File.delete fails on a non-empty directory.
	 */
	public static void recurse(File file)
	{
		File[] children = file.listFiles();
		for (File child : children) {
			if (child.isDirectory()) {
				recurse(child);
			} else {
				child.delete();
			}
		}
		file.delete();
	}

	public static void wipeFiles(AppCompatActivity activity)
	{
		File path = activity.getFilesDir();
		// fileList gives names relative to the files directory, so each is resolved against path.
		String[] children = activity.fileList();
		for (String child : children) {
			File file = new File(path, child);
			if (file.isDirectory()) {
				recurse(file);
			} else {
				activity.deleteFile(child);
			}
		}
	}

}
