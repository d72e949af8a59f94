/*
 * Builds the settings screen from the preferences XML through PreferenceActivity, which stores the
 * values in the default shared preferences.
 */
package de.evnorel.apps.viewer.preferences;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import de.evnorel.apps.offline.stadtplan.lyon.R;

/**
 * The preference screen for the app's boolean settings.
 */
public class SettingsActivity extends PreferenceActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}

}
