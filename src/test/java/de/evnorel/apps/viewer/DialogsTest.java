/*
 * Robolectric tests for the dialogs MainActivity shows at launch and from its menu. Launch.start
 * runs a first start with the preferences as they are, and Launch.started first stores that
 * consent is decided and tips are off. Each test then checks the latest dialog, the preferences it
 * wrote and the intents it started.
 */
package de.evnorel.apps.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.evnorel.apps.offline.stadtplan.lyon.BuildConfig;
import de.evnorel.apps.offline.stadtplan.lyon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest
{

	@Test
	public void consentIsAskedOnceAndThenTheTipsShow() throws Exception
	{
		// With empty preferences the set-up succeeds and the consent dialog opens first.
		Launch.start();
		assertEquals(View.GONE, Launch.dialog().findViewById(R.id.unlock_installed).getVisibility());
		Launch.click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(Launch.preferences().getBoolean("personalizedAds", true));

		// The second start has consent decided and showTips unset, so the tips dialog shows its
		// first page.
		Launch.start();
		TextView text = Launch.dialog().findViewById(R.id.text);
		assertEquals("Move the map with one finger and zoom with two.", text.getText().toString());
	}

	@Test
	public void consentShowsTheUnlockHintWhenTheUnlockVersionIsInstalled() throws Exception
	{
		PackageInfo info = new PackageInfo();
		info.packageName = BuildConfig.PACKAGE_DONATE;
		// Registering a PackageInfo with the donate package name makes that package look installed
		// to the app.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

		Launch.start();
		AlertDialog dialog = Launch.dialog();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.unlock_installed).getVisibility());
		assertEquals(View.VISIBLE,
				dialog.findViewById(R.id.spacer_before_unlock_installed).getVisibility());
		// Presetting false shows that the positive button wrote true, rather than the read falling
		// back to a default.
		Launch.preferences().edit().putBoolean("personalizedAds", false).commit();
		Launch.click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Launch.preferences().getBoolean("personalizedAds", false));
	}

	@Test
	public void tipsPageToTheEndsAndTheChoiceIsKept() throws Exception
	{
		MainActivity activity = Launch.started().get();
		// started turned the tips off, so no dialog opened at launch. The menu opens them here.
		Launch.preferences().edit().putBoolean("showTips", true).commit();
		Launch.menu(activity, R.id.menu_tips_and_tricks);
		AlertDialog dialog = Launch.dialog();
		assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled());
		// The negative button starts disabled. Five neutral clicks page from the first text to the
		// sixth, where neutral is disabled and negative enabled.
		for (int i = 0; i < 5; i++) {
			Launch.click(AlertDialog.BUTTON_NEUTRAL);
		}
		assertEquals(activity.getString(R.string.dialog_startup_text6),
				((TextView) dialog.findViewById(R.id.text)).getText().toString());
		assertFalse(dialog.getButton(AlertDialog.BUTTON_NEUTRAL).isEnabled());
		assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled());

		// Ticking the check box and then the positive button stores showTips false. A further
		// start then shows no new dialog, so the latest dialog is still the old one.
		dialog.findViewById(R.id.check).performClick();
		Launch.click(AlertDialog.BUTTON_POSITIVE);
		assertFalse(Launch.preferences().getBoolean("showTips", true));
		Launch.start();
		assertSame(dialog, Launch.dialog());
	}

	@Test
	public void themeSelectorChecksTheStoredThemeAndStoresTheTappedOne() throws Exception
	{
		MainActivity activity = Launch.started().get();
		Launch.preferences().edit().putString("renderTheme", "night").commit();
		Launch.menu(activity, R.id.menu_theme);
		AlertDialog dialog = Launch.dialog();
		ListView list = dialog.getListView();
		// The stored key night is second in ThemeConfig's keys, so it is checked at index 1.
		// Tapping index 2, Outdoor, should store the key at the same index.
		assertEquals(1, list.getCheckedItemPosition());
		assertEquals("Outdoor", list.getAdapter().getItem(2));
		list.performItemClick(null, 2, 2);
		// Runs posted main-thread work so the preference and the dismissal are done before the
		// checks.
		Launch.idle();
		assertEquals("outdoor", Launch.preferences().getString("renderTheme", null));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void myLocationOffersTheSettingsOnlyWithoutAProvider() throws Exception
	{
		MainActivity activity = Launch.started().get();
		LocationManager manager = (LocationManager) activity
				.getSystemService(Context.LOCATION_SERVICE);
		// With GPS off but network on, no dialog opens. Once both are off, the positive button
		// opens the location source settings.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Launch.menu(activity, R.id.menu_my_location);
		assertNull(Launch.dialog());

		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		Launch.menu(activity, R.id.menu_my_location);
		Launch.click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Launch.nextStarted().getAction());
	}

	@Test
	public void unlockButtonsOpenTheirStorePages() throws Exception
	{
		MainActivity activity = Launch.started().get();
		Launch.menu(activity, R.id.menu_unlock);
		// button1 opens the store page of the donate package, and button2 opens this app's own
		// page.
		Launch.dialog().findViewById(R.id.button1).performClick();
		assertEquals("market://details?id=" + BuildConfig.PACKAGE_DONATE,
				Launch.nextStarted().getDataString());
		Launch.dialog().findViewById(R.id.button2).performClick();
		assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID,
				Launch.nextStarted().getDataString());
	}

	@Test
	public void donateShowsTheOptionKeepsItOnRecreateAndOpensTheStore() throws Exception
	{
		ActivityController<MainActivity> controller = Launch.started();
		// menu_donate5 is the third entry of DONATE_ITEMS and gives CINEMA. After recreate, the
		// restored dialog still shows that option's text and its start icon.
		Launch.menu(controller.get(), R.id.menu_donate5);
		controller.recreate();
		Launch.idle();
		AlertDialog dialog = Launch.dialog();
		TextView text = dialog.findViewById(R.id.textView2);
		assertEquals("Take us to the cinema", text.getText().toString());
		assertNotNull(text.getCompoundDrawablesRelative()[0]);
		// The dialog's button opens the donate store page and closes the dialog.
		dialog.findViewById(R.id.button).performClick();
		Launch.idle();
		assertEquals("market://details?id=" + BuildConfig.PACKAGE_DONATE,
				Launch.nextStarted().getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void drawerHelpClosesOnOk() throws Exception
	{
		MainActivity activity = Launch.started().get();
		Launch.menu(activity, R.id.menu_help_drawer);
		AlertDialog dialog = Launch.dialog();
		assertTrue(dialog.isShowing());
		Launch.click(AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
	}

}
