package listener;

import android.content.Intent;

import androidx.lifecycle.p0_2;
import androidx.preference.Preference;

import java.io.Serializable;

import at.elnera.serbianlatintocyrillic.customize.CustomizeActivity;
import at.elnera.serbianlatintocyrillic.settings.SettingsFragment;

import d.r_2;

import r0.l_2;

/**
 * Settings listener: a tap on customAlphabet opens the customize screen; a new prefThemeNight
 * value is applied at once as the default night mode and then stored.
 */
public final class SettingsListener implements Preference.OnPreferenceClickListener, l_2 {
    public final SettingsFragment fragment;

    public SettingsListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        fragment.startActivity(new Intent(fragment.requireContext(), CustomizeActivity.class));
        return true;
    }

    @Override
    public final boolean b(Preference preference, Serializable newValue) {
        r_2.m(p0_2.c(preference.getContext(), (String) newValue));
        return true;
    }
}
