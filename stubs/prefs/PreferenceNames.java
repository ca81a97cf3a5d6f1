// Stand-in for androidx.preference.PreferenceManager.getDefaultSharedPreferencesName.
package prefs;

import android.content.Context;

public final class PreferenceNames {
    private PreferenceNames() {
    }

    public static String defaultName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
