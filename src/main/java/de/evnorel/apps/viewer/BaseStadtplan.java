package de.evnorel.apps.viewer;

import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import de.evnorel.apps.viewer.label.LabelDrawerPreferenceAbstraction;
import de.evnorel.apps.viewer.label.LabelMode;

/**
 * The map activity's base. The map drawing itself is not part of this code.
 */
public abstract class BaseStadtplan extends AppCompatActivity
{

	/**
	 * Stores the label mode that LabelDrawerPreferenceAbstraction reads back.
	 */
	public void setShowLabels(boolean show)
	{
		LabelMode mode = show ? LabelMode.BY_CONFIG : LabelMode.NONE;
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString(LabelDrawerPreferenceAbstraction.KEY, mode.name())
				.apply();
	}

}
