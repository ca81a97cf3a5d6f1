// Stand-in for androidx.preference.Preference.OnPreferenceChangeListener (short name r0.l_2):
// b = onPreferenceChange; true lets the preference store the new value.
package r0;

import androidx.preference.Preference;

import java.io.Serializable;

public interface l_2 {
    boolean b(Preference preference, Serializable newValue);
}
