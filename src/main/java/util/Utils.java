/*
 * Shows the alphabet chooser with the stored alphabet checked. It maps the dialog's row index back
 * to a key through languageChosenValues and hands that key to the AlphabetChosenCallback.
 */
package util;

import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.AlphabetChosenCallback;

import at.elnera.serbianlatintocyrillic.R;

import java.util.Arrays;

import prefs.PreferenceNames;

public final class Utils {
    /** Single-choice dialog of the alphabets, the stored one checked; a pick goes to the callback. */
    public static void showAlphabetChooser(Context context, AlphabetChosenCallback callback) {
        final String[] values = context.getResources().getStringArray(R.array.languageChosenValues);
        // The default serbian is used when nothing is stored yet, so a fresh install checks that
        // row.
        final String chosen = context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE).getString("prefLanguageChosen", "serbian");
        // A stored key missing from the values makes indexOf return -1, and AlertDialog then shows
        // no row checked.
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(R.array.languageChosen, Arrays.asList(values).indexOf(chosen), (dialog, which) -> {
                    // which indexes the displayed languageChosen rows, so both arrays must line up
                    // entry for entry.
                    callback.invoke(values[which]);
                    // Dismissing after the callback closes the dialog on the first pick, with no
                    // confirm button.
                    dialog.dismiss();
                })
                .show();
    }
}
