package de.evnorel.apps.viewer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;

import de.evnorel.android.loader3.TaskFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts MainActivity as the launcher does and waits until the set-up has handed on its result;
 * helpers to read what the app shows and starts.
 */
final class Launch
{

	static ActivityController<MainActivity> start() throws InterruptedException
	{
		ActivityController<MainActivity> controller = Robolectric
				.buildActivity(MainActivity.class).setup();
		TaskFragment task = (TaskFragment) controller.get().getSupportFragmentManager()
				.findFragmentByTag("init");
		for (int i = 0; i < 1000 && !task.delivered; i++) {
			Thread.sleep(10);
			idle();
		}
		idle();
		return controller;
	}

	/** Starts the app with the set-up done and the consent given, as on a later start. */
	static ActivityController<MainActivity> started() throws InterruptedException
	{
		preferences().edit().putBoolean(MainActivity.PREF_CONSENT_DECIDED, true)
				.putBoolean("showTips", false).commit();
		return start();
	}

	/** Selects the item of MainActivity's options menu, as a tap on it does. */
	static boolean menu(MainActivity activity, int item)
	{
		Menu menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		boolean handled = activity.onOptionsItemSelected(menu.findItem(item));
		idle();
		return handled;
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	static SharedPreferences preferences()
	{
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static AlertDialog dialog()
	{
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void click(int button)
	{
		dialog().getButton(button).performClick();
		idle();
	}

	static Intent nextStarted()
	{
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

}
