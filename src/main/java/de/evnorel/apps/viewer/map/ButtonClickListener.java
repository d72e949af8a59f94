package de.evnorel.apps.viewer.map;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import de.evnorel.apps.offline.stadtplan.lyon.BuildConfig;

/**
 * Click handler for the buttons of a dialog. Action 1, the donate button, opens the store page
 * of the donate version and closes the dialog.
 */
public class ButtonClickListener implements View.OnClickListener
{

	public final int action;
	public final DialogFragment dialog;

	public ButtonClickListener(int action, DialogFragment dialog)
	{
		this.action = action;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		if (action == 1) {
			String url = "market://details?id=" + BuildConfig.PACKAGE_DONATE;
			dialog.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			dialog.dismiss();
		}
	}

}
