/*
 * Pages through six tip texts with Previous and Next buttons and lets the user choose whether tips
 * are shown again. The current page index survives recreation through the saved-instance bundle.
 * The builder only creates the buttons; onStart replaces the Previous and Next click handling so
 * paging does not close the dialog, and updateText and updateUI refresh the text and button states
 * after each step.
 */
package de.evnorel.apps.viewer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;
import androidx.fragment.app.DialogFragment;

import de.evnorel.apps.offline.stadtplan.lyon.R;

public class TipsAndTricksDialog extends DialogFragment
{

	/**
	 * Stays within 0 to texts.length - 1 because updateUI disables whichever button would leave
	 * that range.
	 */
	public int index = 0;
	public final int[] texts = { R.string.dialog_startup_text1,
			R.string.dialog_startup_text2, R.string.dialog_startup_text3,
			R.string.dialog_startup_text4, R.string.dialog_startup_text5,
			R.string.dialog_startup_text6 };

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		if (savedInstanceState != null) {
			// Restores the page after recreation, for example a rotation, so the user stays on the
			// same tip.
			index = savedInstanceState.getInt("index");
		}

		LayoutInflater inflater = getActivity().getLayoutInflater();
		Builder builder = new Builder(getActivity());
		View dialogView = inflater.inflate(R.layout.dialog_startup, null);
		builder.setView(dialogView);

		final CheckBox check = dialogView.findViewById(R.id.check);
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// Defaults to showing tips when the preference has never been saved.
		check.setChecked(preferences.getBoolean("showTips", true));

		builder.setTitle(R.string.dialog_startup_title);
		builder.setPositiveButton(android.R.string.ok, new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Only OK saves the checkbox; leaving the dialog another way keeps the old
				// preference.
				boolean show = check.isChecked();

				SharedPreferences preferences = PreferenceManager
						.getDefaultSharedPreferences(getActivity());
				Editor editor = preferences.edit();
				editor.putBoolean("showTips", show);
				editor.commit();
			}
		});
		// Giving the button a label here makes the dialog create it; its real handler comes in
		// onStart.
		builder.setNeutralButton(R.string.next, (dialog, which) -> {
			// Listener installed later
		});
		builder.setNegativeButton(R.string.previous, (dialog, which) -> {
			// Listener installed later
		});

		return builder.create();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("index", index);
	}

	@Override
	public void onStart()
	{
		super.onStart();

		// The dialog is shown during super.onStart, so the buttons exist from here on.
		AlertDialog d = (AlertDialog) getDialog();
		Button next = d.getButton(AlertDialog.BUTTON_NEUTRAL);
		Button previous = d.getButton(AlertDialog.BUTTON_NEGATIVE);

		// A listener set directly on the Button replaces the dialog's own, which would dismiss the
		// dialog after each click.
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				index += 1;
				updateText();
				updateUI();
			}
		});
		previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				index -= 1;
				updateText();
				updateUI();
			}
		});

		updateText();
		updateUI();
	}

	public final void updateText()
	{
		AlertDialog dialog = (AlertDialog) getDialog();
		TextView textView = dialog.findViewById(R.id.text);
		// Looked up through the dialog because the inflated view is not kept in a field.
		textView.setText(texts[index]);
	}

	public final void updateUI()
	{
		AlertDialog dialog = (AlertDialog) getDialog();
		Button next = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
		Button previous = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		// Example: with six texts, index 0 disables Previous and index 5 disables Next.
		previous.setEnabled(index != 0);
		next.setEnabled(index != texts.length - 1);
	}

}
