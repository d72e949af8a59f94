/*
 * Shows a non-cancelable message that there is not enough free storage, including the required
 * size, and finishes the activity when closed.
 */
package de.evnorel.apps.viewer;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog.Builder;
import androidx.fragment.app.DialogFragment;

import de.evnorel.apps.offline.stadtplan.lyon.R;

import java.util.Locale;

public class ErrorDialog extends DialogFragment
{

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		String text0 = getString(R.string.nospaceleft);
		String text1 = getString(R.string.spaceneeded1);
		String text2 = getString(R.string.spaceneeded2);
		String close = getString(R.string.close);

		// Same byte count as the free-space threshold in InitFragment.
		long filesize = 5500928;

		String size;
		// Example: 5500928 bytes exceeds 1048576, so this branch gives 5500928 / 1048576 ≈ 5.246,
		// shown as "5.25" plus the MB unit string, with the decimal mark taken from the default
		// locale.
		if (filesize > 1024 * 1024) {
			double megabytes = filesize / 1024. / 1024.;
			String mb = getString(R.string.file_size_mb);
			size = String.format(Locale.getDefault(), "%.2f %s", megabytes, mb);
		} else if (filesize > 1024) {
			double megabytes = filesize / 1024. / 1024.;
			String kb = getString(R.string.file_size_kb);
			size = String.format(Locale.getDefault(), "%.2f %s", megabytes, kb);
		} else {
			size = String.format(Locale.getDefault(), "%d %s", filesize,
					R.string.file_size_bytes);
		}

		String text = text0 + " " + text1 + " " + size + " " + text2;

		Builder builder = new Builder(getActivity());

		builder.setMessage(text);
		builder.setCancelable(false);

		// Closing leaves the activity entirely, since it cannot run without the map data.
		builder.setPositiveButton(close,
				(dialog, whichButton) -> getActivity().finish());
		// For a DialogFragment it is this flag, not the builder's, that stops back-press and
		// outside-touch dismissal.
		setCancelable(false);

		return builder.create();
	}

}
