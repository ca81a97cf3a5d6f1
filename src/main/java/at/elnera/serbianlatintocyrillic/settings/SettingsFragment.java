/*
 * Builds the settings screen from R.xml.preferences and installs it in the fragment's PrefManager.
 * It then stores LanguageChangeListener, SettingsListener or SettingsCallbacks objects on the
 * language, custom alphabet, exit and night theme preferences. It must run after super.onCreate
 * has set prefManager, and it uses the handler with the havePrefs and initDone flags to schedule
 * an update when the installed screen changes. The theme choices depend on the API level.
 */
package at.elnera.serbianlatintocyrillic.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Handler;

import androidx.fragment.app.LanguageChangeListener;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import at.elnera.serbianlatintocyrillic.R;

import ui.settings.SettingsCallbacks;

import listener.SettingsListener;

import prefs.PrefFragment;
import prefs.PrefInflater;
import prefs.PrefManager;

public final class SettingsFragment extends PrefFragment {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreatePreferences(String str) {
        PreferenceGroup root;
        PrefManager manager = prefManager;
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = requireContext();
        // noCommit stays true only while the XML is inflated and k is called; the pending editor
        // is then applied once and the flag is cleared.
        manager.noCommit = true;
        PrefInflater inflater = new PrefInflater(context, manager);
        int preferencesRes = R.xml.preferences;
        XmlResourceParser xml = context.getResources().getXml(preferencesRes);
        try {
            root = inflater.inflate(xml);
        } finally {
            xml.close();
        }
        // The XML root must be a PreferenceScreen, or this cast throws ClassCastException.
        PreferenceScreen preferenceScreen = (PreferenceScreen) root;
        Preference preference = preferenceScreen;
        preference.k(manager);
        SharedPreferences.Editor editor = manager.editor;
        if (editor != null) {
            editor.apply();
        }
        manager.noCommit = false;
        // With a non-null str, whatever x(str) returns replaces the root and must itself be a
        // PreferenceScreen. A null result also fails the instanceof test and throws.
        if (str != null) {

            preference = preferenceScreen.x(str);
            if (!(preference instanceof PreferenceScreen)) {
                throw new IllegalArgumentException("Preference object with key " + str + " is not a PreferenceScreen");
            }
        }
        PreferenceScreen preferenceScreen2 = (PreferenceScreen) preference;
        PrefManager manager2 = prefManager;
        PreferenceGroup preferenceGroup = manager2.preferenceScreen;
        boolean changed;
        // Installing a different screen first calls n on the old one. Setting the same screen
        // again leaves changed false and schedules nothing.
        if (preferenceScreen2 != preferenceGroup) {
            if (preferenceGroup != null) {
                preferenceGroup.n();
            }
            manager2.preferenceScreen = preferenceScreen2;
            changed = true;
        } else {
            changed = false;
        }
        if (changed && preferenceScreen2 != null) {
            havePrefs = true;
            if (initDone) {
                Handler handler = this.handler;
                // Message 1 is posted at most once while pending, so repeated calls before the
                // handler runs share one queued message. Nothing is posted here unless initDone is
                // set.
                if (!handler.hasMessages(1)) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        }

        // Each object is attached only when its key exists in the inflated XML; a missing key is
        // skipped.
        Preference languagePreference = findPreference("prefLanguageChosen");
        if (languagePreference != null) {
            languagePreference.f = new LanguageChangeListener(languagePreference, this);
        }

        Preference customAlphabetPreference = findPreference("customAlphabet");
        if (customAlphabetPreference != null) {
            customAlphabetPreference.g = new SettingsListener(this);
        }
        Preference onExitPreference = findPreference("prefOnExit");
        if (onExitPreference != null) {
            onExitPreference.f = new SettingsCallbacks(onExitPreference);
        }

        ListPreference themePreference = (ListPreference) findPreference("prefThemeNight");

        if (themePreference != null) {
            // Offer only the night theme choices this API level supports
            int sdkVersion = Build.VERSION.SDK_INT;
            // Labels and values are built in matching order, so index i of one pairs with index i
            // of the other. On API 30, for example, the three entries are light, dark and
            // follow_system, with no battery choice.
            if (sdkVersion == 28) {
                // API 28 keeps follow_system but labels it with theme_follow_system_not_supported,
                // and adds battery as a fourth value.
                CharSequence[] LabelArray = new String[]{
                        getString(R.string.theme_light),
                        getString(R.string.theme_dark),
                        getString(R.string.theme_follow_system_not_supported),
                        getString(R.string.theme_battery)
                };
                themePreference.z(LabelArray);

                CharSequence[] valueArray = new String[]{
                        "light",
                        "dark",
                        "follow_system",
                        "battery"
                };
                themePreference.V = valueArray;
            }  else if (sdkVersion > 28) {
                CharSequence[] LabelArray = new String[]{
                        getString(R.string.theme_light),
                        getString(R.string.theme_dark),
                        getString(R.string.theme_follow_system)
                };
                themePreference.z(LabelArray);

                CharSequence[] valueArray = new String[]{
                        "light",
                        "dark",
                        "follow_system"
                };
                themePreference.V = valueArray;
            } else {
                // Below API 28 follow_system is not offered; the values are light, dark and
                // battery.
                CharSequence[] LabelArray = new String[]{
                        getString(R.string.theme_light),
                        getString(R.string.theme_dark),
                        getString(R.string.theme_battery)
                };
                themePreference.z(LabelArray);

                CharSequence[] valueArray = new String[]{
                        "light",
                        "dark",
                        "battery"
                };
                themePreference.V = valueArray;
            }
            themePreference.f = new SettingsListener(this);
        }
    }
}
