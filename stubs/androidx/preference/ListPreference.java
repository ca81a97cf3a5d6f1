// Stand-in for androidx.preference.ListPreference: z = setEntries, V = entry values; a tap opens a
// single-choice dialog; the summary is the current choice through the app's summary provider.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.Arrays;

import app.compat.CompatHelper;

public final class ListPreference extends Preference {
    private CharSequence[] entries;
    public CharSequence[] V;
    private String value;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void onReadAttributes(TypedArray a) {
        entries = a.getTextArray(0);
        V = a.getTextArray(5);
    }

    public void z(CharSequence[] entries) {
        this.entries = entries;
    }

    public String getValue() {
        return value;
    }

    @Override
    public CharSequence getSummary() {
        // Any type but 19 reads a ListPreference.
        return new CompatHelper(0).getSummaryText(this);
    }

    @Override
    void onSetInitialValue(SharedPreferences prefs) {
        value = prefs.getString(getKey(), (String) defaultValue);
        if (value != null && !prefs.contains(getKey())) {
            persist(value);
        }
    }

    @Override
    void onClick() {
        // The library shows this choice in a dialog fragment that is restored after recreation;
        // this plain dialog is not.
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setSingleChoiceItems(entries, Arrays.asList(V).indexOf(value), (dialog, which) -> {
                    dialog.dismiss();
                    String chosen = V[which].toString();
                    if (callChangeListener(chosen)) {
                        value = chosen;
                        persist(chosen);
                        notifyChanged();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
