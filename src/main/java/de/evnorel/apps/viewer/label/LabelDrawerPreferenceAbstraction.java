package de.evnorel.apps.viewer.label;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the label settings of the drawer from the default shared preferences.
 */
public class LabelDrawerPreferenceAbstraction
{

	public static final String KEY = "labelMode";

	public final SharedPreferences preferences;

	public LabelDrawerPreferenceAbstraction(Context context)
	{
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public LabelMode determineLabelMode()
	{
		return LabelMode.valueOf(preferences.getString(KEY, LabelMode.BY_CONFIG.name()));
	}

}
