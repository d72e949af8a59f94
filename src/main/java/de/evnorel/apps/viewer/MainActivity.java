/*
 * Launcher activity that links the labels drawer to itself, adds a retained set-up fragment on a
 * fresh start only, and turns the set-up result into at most one dialog. The result arrives
 * through onTaskFinished, which reads the default preferences to choose between the error, consent
 * and tips dialogs; onGdprConsentDecision writes the flag that stops the consent dialog from being
 * chosen again. Menu items open dialogs by id. Items not matched here go to Database and then to
 * the superclass.
 */
package de.evnorel.apps.viewer;

import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.DialogFragment;

import de.evnorel.android.common.resources.DonateDialog;
import de.evnorel.android.intent.utils.ThankOption;
import de.evnorel.android.loader3.TaskFragment;
import de.evnorel.apps.offline.stadtplan.lyon.R;
import de.evnorel.apps.viewer.drawer.DrawerList;
import de.evnorel.apps.viewer.drawer.HelpDrawerDialog;
import de.evnorel.apps.viewer.overlay.ThemeSelectorDialog;

/**
 * The launcher activity. On its first create it starts the set-up in InitFragment, then shows
 * the error, consent or tips dialog as the result and the preferences say.
 */
public class MainActivity extends BaseStadtplan implements TaskFragment.Callback
{

	/** Set once the user has answered the consent dialog. */
	public static final String PREF_CONSENT_DECIDED = "gdprConsentDecided";

	/** The donate menu items, in the order of the paid ThankOptions. */
	public static final int[] DONATE_ITEMS = { R.id.menu_donate1, R.id.menu_donate2,
			R.id.menu_donate5, R.id.menu_donate10 };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		DrawerList drawerList = findViewById(R.id.drawer);
		drawerList.adapter.stadtplan = this;
		// The bundle is null only on a fresh start. After re-creation the retained InitFragment
		// still exists, so adding another would run the set-up a second time.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(new InitFragment(), "init").commit();
		}
	}

	@Override
	public void onTaskFinished(boolean success)
	{
		// Only the first matching case shows. Example: a successful first start with empty
		// preferences shows ConsentDialog. With consent decided and showTips unset, the tips
		// default to on and TipsAndTricksDialog shows. With showTips false, no dialog shows.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		if (!success) {
			show(new ErrorDialog());
		} else if (!preferences.getBoolean(PREF_CONSENT_DECIDED, false)) {
			show(new ConsentDialog());
		} else if (preferences.getBoolean("showTips", true)) {
			show(new TipsAndTricksDialog());
		}
	}

	public void onGdprConsentDecision(boolean personalized)
	{
		// Both values go in one edit, so the decided flag is never stored without the ad choice.
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putBoolean("personalizedAds", personalized)
				.putBoolean(PREF_CONSENT_DECIDED, true).apply();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if (id == R.id.menu_theme) {
			show(new ThemeSelectorDialog());
			return true;
		}
		if (id == R.id.menu_my_location) {
			LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
			// The dialog opens only when both GPS and network providers are off. With either one
			// on, the item is still consumed and nothing is shown.
			if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
					&& !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				show(new NoLocationSourceDialog());
			}
			return true;
		}
		if (id == R.id.menu_unlock) {
			show(new UnlockDialog());
			return true;
		}
		if (id == R.id.menu_help_drawer) {
			show(new HelpDrawerDialog());
			return true;
		}
		// DONATE_ITEMS index i maps to ThankOption ordinal i + 1, which skips THANKS. Example:
		// menu_donate5 is index 2 and gives values()[3], CINEMA. An added item needs a ThankOption
		// at that ordinal, or values()[i + 1] throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < DONATE_ITEMS.length; i++) {
			if (id == DONATE_ITEMS[i]) {
				show(DonateDialog.donateDialog(ThankOption.values()[i + 1]));
				return true;
			}
		}
		// Database gets the item first; the superclass sees it only if Database returns false.
		return Database.handleMenuItemSelected(this, item)
				|| super.onOptionsItemSelected(item);
	}

	public void show(DialogFragment dialog)
	{
		// Dialogs go through the fragment manager, which restores them after re-creation.
		dialog.show(getSupportFragmentManager(), null);
	}

}
