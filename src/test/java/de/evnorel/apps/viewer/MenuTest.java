/*
 * Tests the MainActivity menu items that start activities or views. open asserts the item was
 * handled, checks the class of the started intent and builds that activity from it; content reads
 * back the single TextView that About and Privacy use as their content.
 */
package de.evnorel.apps.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import de.evnorel.apps.offline.stadtplan.lyon.R;
import de.evnorel.apps.viewer.activities.AboutActivity;
import de.evnorel.apps.viewer.activities.MoreAppsActivity;
import de.evnorel.apps.viewer.activities.PrivacyActivity;
import de.evnorel.apps.viewer.preferences.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{

	public static Activity open(MainActivity main, int item, Class<? extends Activity> type)
	{
		assertTrue(Launch.menu(main, item));
		Intent intent = Launch.nextStarted();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static String content(Activity activity)
	{
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Those activities pass a bare TextView to setContentView, so it is the first child of
		// android.R.id.content.
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	@Test
	public void menuOpensTheActivitiesWithTheirContent() throws Exception
	{
		MainActivity main = Launch.started().get();
		// The app name, a newline and the version name, as AboutActivity builds them.
		assertEquals("Lyon Offline City Map\n1.3.0",
				content(open(main, R.id.menu_info_about, AboutActivity.class)));
		assertEquals(main.getString(R.string.privacy_text),
				content(open(main, R.id.menu_info_privacy, PrivacyActivity.class)));
		SettingsActivity settings = (SettingsActivity) open(main, R.id.menu_preferences,
				SettingsActivity.class);
		// The XML screen has five preferences.
		assertEquals(5, settings.getPreferenceScreen().getPreferenceCount());

		ListView maps = ((MoreAppsActivity) open(main, R.id.menu_more_maps,
				MoreAppsActivity.class)).getListView();
		assertEquals("Paris", maps.getAdapter().getItem(0));
		// A tap on row 0 uses the package at index 0 of more_maps_packages.
		maps.performItemClick(null, 0, 0);
		assertEquals("market://details?id=de.evnorel.apps.offline.stadtplan.paris",
				Launch.nextStarted().getDataString());
	}

	@Test
	public void menuOpensFaqAndWeatherAndConsumesPublicTransport() throws Exception
	{
		MainActivity main = Launch.started().get();
		// FAQ and weather start view intents whose URLs carry the app id or the city. The public
		// transport item is consumed but starts nothing.
		assertTrue(Launch.menu(main, R.id.menu_faq));
		assertEquals("http://spm.citymaps.example/faq?lang=en&id=de.evnorel.apps.offline.stadtplan.lyon",
				Launch.nextStarted().getDataString());
		assertTrue(Launch.menu(main, R.id.menu_weather));
		assertEquals("http://weather.citymaps.example/weather/FRA/Lyon?lang=en",
				Launch.nextStarted().getDataString());
		assertTrue(Launch.menu(main, R.id.menu_public_transport));
		assertNull(Launch.nextStarted());
	}

}
