/*
 * Reports that no location provider is available and offers to open the system location settings.
 */
package de.evnorel.apps.viewer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog.Builder;
import androidx.fragment.app.DialogFragment;

import de.evnorel.apps.offline.stadtplan.lyon.R;

public class NoLocationSourceDialog extends DialogFragment
{

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Builder builder = new Builder(getActivity());
		builder.setTitle(R.string.error);
		builder.setMessage(R.string.no_location_provider_available);
		builder.setPositiveButton(R.string.yes, (dialog, which) -> {
			// Yes sends the user to the system location-source settings; the negative button's
			// null listener just dismisses.
			Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivity(i);
		});
		builder.setNegativeButton(R.string.no, null);
		return builder.create();
	}

}
