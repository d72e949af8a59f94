/*
 * Shows a donation dialog for one ThankOption. The factory puts the option into the fragment's
 * arguments, and onCreateDialog reads it back to choose an icon and text. It also adds a cancel
 * button and a button whose listener receives this fragment.
 */
package de.evnorel.android.common.resources;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog.Builder;

import de.evnorel.android.intent.utils.ThankOption;
import de.evnorel.apps.offline.stadtplan.lyon.R;
import de.evnorel.apps.viewer.map.ButtonClickListener;

public class DonateDialog extends DialogFragment
{

	/**
	 * The option goes into the arguments bundle rather than a field, so it survives when the
	 * framework recreates the fragment.
	 */
	public static DonateDialog donateDialog(ThankOption value)
	{
		DonateDialog dialog = new DonateDialog();

		Bundle args = new Bundle();
		args.putSerializable("value", value);
		dialog.setArguments(args);

		return dialog;
	}

	/**
	 * Filled only in onCreateDialog, so it is null before the dialog is first built.
	 */
	public ThankOption value;

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Builder builder = new Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();

		builder.setTitle(R.string.cr_support_us);

		View view = inflater.inflate(R.layout.dialog_donate, null);
		builder.setView(view);

		// Assumes the fragment was made through donateDialog, since otherwise there are no
		// arguments to read.
		value = (ThankOption) getArguments().get("value");

		builder.setNegativeButton(android.R.string.cancel,
				(dialog, which) -> dialog.dismiss());

		TextIcons icons = new TextIcons(getContext());

		TextView text = view.findViewById(R.id.textView2);
		// Choose icon and text by the position of the option in ThankOption
		switch (value.ordinal()) {
		case 1:
			icons.setIcon(text, "common-icons/item_cafe.bvg");
			text.setText(R.string.fb_donate1);
			break;
		case 2:
			icons.setIcon(text, "common-icons/item_biergarten.bvg");
			text.setText(R.string.fb_donate2);
			break;
		case 3:
			icons.setIcon(text, "common-icons/item_cinema.bvg");
			text.setText(R.string.fb_donate5);
			break;
		case 4:
			icons.setIcon(text, "common-icons/item_restaurant.bvg");
			text.setText(R.string.fb_donate10);
			break;
		}

		Button button = view.findViewById(R.id.button);
		button.setOnClickListener(new ButtonClickListener(1, this));

		return builder.create();
	}

}
