// Stand-in for androidx.preference.PreferenceManager (instance side): the default preferences file,
// noCommit = hold writes in one editor (applied by the caller), the shown screen.
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceScreen;

public final class PrefManager {
    public final Context context;
    public boolean noCommit;
    public SharedPreferences.Editor editor;
    public PreferenceScreen preferenceScreen;
    /** Run after a preference stored a new value (the fragment rebinds its rows). */
    public Runnable changed;

    public PrefManager(Context context) {
        this.context = context;
    }

    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor getEditor() {
        if (!noCommit) {
            return getSharedPreferences().edit();
        }
        if (editor == null) {
            editor = getSharedPreferences().edit();
        }
        return editor;
    }
}
