// Stand-in for androidx.preference.EditTextPreference: getText = the stored text.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public final class EditTextPreference extends Preference {
    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getText() {
        // Unlike the library, ignores the default value.
        return manager == null ? null : manager.getSharedPreferences().getString(getKey(), null);
    }
}
