/*
 * Shows the app name and, on a second line, its version name in a plain TextView that is the whole
 * content view.
 */
package de.evnorel.apps.viewer.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.evnorel.apps.offline.stadtplan.lyon.R;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends AppCompatActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String text = getString(R.string.app_name);
		try {
			// If the lookup of the app's own package throws NameNotFoundException, the catch
			// leaves the text as the name alone.
			text += "\n" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Shows the name alone
		}
		TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);
	}

}
