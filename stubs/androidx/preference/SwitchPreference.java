// Stand-in for androidx.preference.SwitchPreference: a two-state preference that a tap toggles.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class SwitchPreference extends Preference {
    private boolean checked;

    public SwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    Object onGetDefaultValue(TypedArray a, int index) {
        return a.getBoolean(index, false);
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    void onSetInitialValue(SharedPreferences prefs) {
        checked = prefs.getBoolean(getKey(), Boolean.TRUE.equals(defaultValue));
        if (!prefs.contains(getKey())) {
            persist(checked);
        }
    }

    @Override
    void onClick() {
        boolean toggled = !checked;
        // Unlike the library's TwoStatePreference.setChecked, an accepted toggle here notifies no
        // dependent preferences of the change.
        if (callChangeListener(toggled)) {
            checked = toggled;
            persist(toggled);
            notifyChanged();
        }
    }
}
