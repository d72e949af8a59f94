/*
 * Offers the paid unlock package and this app in the store, and lets other screens check whether
 * the unlock package is installed. ConsentDialog calls isPackageInstalled to decide whether to
 * show its unlock hint.
 */
package de.evnorel.apps.viewer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog.Builder;
import androidx.fragment.app.DialogFragment;

import de.evnorel.apps.offline.stadtplan.lyon.BuildConfig;
import de.evnorel.apps.offline.stadtplan.lyon.R;

public class UnlockDialog extends DialogFragment
{

	/**
	 * Whether the paid unlock version, BuildConfig.PACKAGE_DONATE, is installed.
	 */
	public static boolean isPackageInstalled(Context context)
	{
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, which serves
			// as the not-installed result.
			context.getPackageManager().getPackageInfo(BuildConfig.PACKAGE_DONATE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Builder builder = new Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();

		builder.setTitle(R.string.dialog_unlock_title);

		View dialogView = inflater.inflate(R.layout.dialog_unlock, null);
		builder.setView(dialogView);

		// Cancel only dismisses, without opening a store page.
		builder.setNegativeButton(android.R.string.cancel,
				(dialog, which) -> dialog.dismiss());

		Button viewDonateInMarket = dialogView
				.findViewById(R.id.button1);
		Button viewAppInMarket = dialogView
				.findViewById(R.id.button2);

		viewDonateInMarket.setOnClickListener(v -> {
			// The market scheme is handled by the installed app store, which opens the details
			// page for the given package id.
			String url = "market://details?id="
					+ BuildConfig.PACKAGE_DONATE;
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(i);
		});

		viewAppInMarket.setOnClickListener(v -> {
			String url = "market://details?id="
					+ BuildConfig.APPLICATION_ID;
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(i);
		});

		return builder.create();
	}

}
