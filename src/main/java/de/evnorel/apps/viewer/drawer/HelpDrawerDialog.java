/*
 * Shows the drawer help as a dialog fragment: an alert dialog with a title, a layout inflated from
 * resources and a single OK button that closes it.
 */
package de.evnorel.apps.viewer.drawer;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import de.evnorel.apps.offline.stadtplan.lyon.R;

public class HelpDrawerDialog extends DialogFragment
{

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        builder.setTitle(R.string.help_drawer_title);
        // A null root is passed because the alert dialog supplies the container once the view is
        // set.
        View view = inflater.inflate(R.layout.dialog_help_drawer, null);
        builder.setView(view);
        // `cancel()` closes the dialog by the same route as a back press.
        builder.setPositiveButton(android.R.string.ok,
                (dialog, which) -> dialog.cancel());

        return builder.create();
    }

}
