/*
 * Lets the user choose a map render theme from a single-choice list. It reads the stored
 * `renderTheme` key, preselects the matching entry and writes the chosen key back before closing.
 * Names and keys come from `ThemeConfig` as arrays whose indices are assumed to line up.
 */
package de.evnorel.apps.viewer.overlay;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import de.evnorel.apps.offline.stadtplan.lyon.R;
import de.evnorel.apps.viewer.theme.ThemeConfig;

public class ThemeSelectorDialog extends DialogFragment
{

    public String[] keys;
    public String[] names;

    public int currentIndex = 0;
    public String currentKey;

    public ThemeConfig themeConfig;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        themeConfig = new ThemeConfig();

        keys = themeConfig.themeKeys;
        names = themeConfig.themeNames;

        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        // The first theme key is the default when nothing is stored yet.
        currentKey = sp.getString("renderTheme", themeConfig.themeKeys[0]);
        // A linear search maps the stored key to its index; if no key matches, `currentIndex`
        // keeps its earlier value, 0 on first use. Example: a stored key equal to `keys[2]`
        // preselects entry 2.
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            if (currentKey.equals(key)) {
                currentIndex = i;
                break;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_select_theme_title);
        // `which` is the tapped index in `names`, and the same index selects the key to store.
        builder.setSingleChoiceItems(names, currentIndex,
                (dialog, which) -> {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("renderTheme", keys[which]);
                    // `apply()` writes the preference in the background and returns at once, so
                    // the dialog can close right away.
                    editor.apply();
                    dialog.dismiss();
                }
        );

        return builder.create();
    }

}
