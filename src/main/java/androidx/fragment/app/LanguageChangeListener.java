package androidx.fragment.app;

import androidx.preference.Preference;

import java.io.Serializable;

import at.elnera.serbianlatintocyrillic.settings.SettingsFragment;

import r0.l_2;

/**
 * Change listener of prefLanguageChosen: the chosen alphabet is accepted and stored; the converter
 * reloads its translator when it resumes.
 */
public final class LanguageChangeListener implements l_2 {
    public final Preference preference;
    public final SettingsFragment fragment;

    public LanguageChangeListener(Preference preference, SettingsFragment fragment) {
        this.preference = preference;
        this.fragment = fragment;
    }

    @Override
    public final boolean b(Preference preference, Serializable newValue) {
        return true;
    }
}
