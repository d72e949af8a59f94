/*
 * Builds the consent dialog from the dialog_consent layout and reports the user's choice to the
 * hosting activity. It shows an extra unlock hint when UnlockDialog.isPackageInstalled finds the
 * unlock package, and makes links in the provider text clickable.
 */
package de.evnorel.apps.viewer;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog.Builder;
import androidx.fragment.app.DialogFragment;

import de.evnorel.apps.offline.stadtplan.lyon.R;

/**
 * GDPR: dialog informing about the ad provider and asking the user for
 * consent.
 */

public class ConsentDialog extends DialogFragment
{

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		LayoutInflater inflater = getActivity().getLayoutInflater();
		Builder builder = new Builder(getActivity());
		// Inflated with a null parent because the AlertDialog supplies the container once setView
		// attaches it.
		View dialogView = inflater.inflate(R.layout.dialog_consent, null);
		builder.setView(dialogView);

		// The unlock hint and its spacer are made visible only together, and only when
		// UnlockDialog.isPackageInstalled returns true.
		boolean installed = UnlockDialog.isPackageInstalled(getContext());
		if (installed) {
			View spacer = dialogView
					.findViewById(R.id.spacer_before_unlock_installed);
			spacer.setVisibility(View.VISIBLE);
			View unlockInstalled = dialogView
					.findViewById(R.id.unlock_installed);
			unlockInstalled.setVisibility(View.VISIBLE);
		}

		TextView google = dialogView.findViewById(R.id.google);
		// Without LinkMovementMethod, links in this text render but do not respond to taps.
		google.setMovementMethod(LinkMovementMethod.getInstance());

		builder.setTitle(R.string.consent_title);
		// Both buttons cast the host to MainActivity, so this dialog may only be shown from that
		// activity, or a click throws ClassCastException.
		builder.setPositiveButton(R.string.consent_accept,
				(dialog, whichButton) -> {
					((MainActivity) getActivity()).onGdprConsentDecision(true);
				});

		builder.setNegativeButton(R.string.consent_decline,
				(dialog, whichButton) -> {
					((MainActivity) getActivity()).onGdprConsentDecision(false);
				});

		return builder.create();
	}

}
