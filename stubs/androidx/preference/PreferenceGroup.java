// Stand-in for androidx.preference.PreferenceGroup: holds child preferences; x = findPreference, n = onDetached.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import prefs.PrefManager;

public class PreferenceGroup extends Preference {
    public final List<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPreference(Preference preference) {
        children.add(preference);
    }

    @Override
    public void k(PrefManager manager) {
        super.k(manager);
        for (Preference child : children) {
            child.k(manager);
        }
    }

    public void n() {
        manager = null;
        for (Preference child : children) {
            if (child instanceof PreferenceGroup) {
                ((PreferenceGroup) child).n();
            }
            child.manager = null;
        }
    }

    /**
     * Unlike the library, never returns the group itself for its own key; only descendants are
     * searched.
     */
    public Preference x(String key) {
        for (Preference child : children) {
            if (key.equals(child.getKey())) {
                return child;
            }
            Preference found = child instanceof PreferenceGroup ? ((PreferenceGroup) child).x(key) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
