// Stand-in for androidx.preference.Preference: key/title/summary/default from XML, fields f (change
// listener) and g (click listener), k = onAttachedToHierarchy; values go to the default preferences file.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.io.Serializable;

import prefs.PrefManager;
import r0.l_2;

public class Preference {
    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    public l_2 f;
    public OnPreferenceClickListener g;
    private final Context context;
    private final String key;
    private final CharSequence title;
    private final CharSequence summary;
    final Object defaultValue;
    PrefManager manager;

    public Preference(Context context, AttributeSet attrs) {
        this.context = context;
        // ids ascending: entries, title, key, summary, defaultValue, entryValues
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries,
                android.R.attr.title, android.R.attr.key, android.R.attr.summary,
                android.R.attr.defaultValue, android.R.attr.entryValues});
        title = a.getText(1);
        key = a.getString(2);
        summary = a.getText(3);
        defaultValue = a.hasValue(4) ? onGetDefaultValue(a, 4) : null;
        onReadAttributes(a);
        a.recycle();
    }

    void onReadAttributes(TypedArray a) {
    }

    Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    public Context getContext() {
        return context;
    }

    public String getKey() {
        return key;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSummary() {
        return summary;
    }

    public void k(PrefManager manager) {
        this.manager = manager;
        if (key != null) {
            onSetInitialValue(manager.getSharedPreferences());
        }
    }

    /** Reads the stored value; a missing one is stored from the default value. */
    void onSetInitialValue(SharedPreferences prefs) {
    }

    /** A tap: the click listener first; unless it handled the tap, the preference's own action. */
    public void performClick() {
        if (g == null || !g.onPreferenceClick(this)) {
            onClick();
        }
    }

    void onClick() {
    }

    /** Asks the change listener; true = the caller keeps and stores the value. */
    boolean callChangeListener(Serializable newValue) {
        return f == null || f.b(this, newValue);
    }

    void persist(Object value) {
        SharedPreferences.Editor editor = manager.getEditor();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        if (!manager.noCommit) {
            editor.apply();
        }
    }

    void notifyChanged() {
        if (manager.changed != null) {
            manager.changed.run();
        }
    }
}
