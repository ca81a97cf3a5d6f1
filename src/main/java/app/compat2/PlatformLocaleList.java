/*
 * Adapts an android.os.LocaleList to the LocaleListBackend interface. It forwards every query
 * (toLanguageTags, get, size, isEmpty, hashCode, toString) to the wrapped list, which unwrap
 * exposes.
 */
package app.compat2;

import android.os.LocaleList;

import runtime.RuntimeChecks;

import java.util.Locale;

public final class PlatformLocaleList implements LocaleListBackend {
    public final LocaleList localeList;

    public PlatformLocaleList(Object obj) {
        // The argument must be a LocaleList; any other type makes this cast throw
        // ClassCastException.
        this.localeList = (LocaleList) obj;
    }

    @Override
    public final Object unwrap() {
        return this.localeList;
    }

    @Override
    public final String toLanguageTags() {
        String languageTags;
        languageTags = this.localeList.toLanguageTags();
        return languageTags;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        // obj is cast to LocaleListBackend and the two unwrapped lists are compared, so two
        // wrappers around equal lists are equal. An argument of any other type throws
        // ClassCastException.
        equal = RuntimeChecks.areEqual(((LocaleListBackend)obj).unwrap(), this.localeList);
        return equal;
    }

    @Override
    public final Locale get(int index) {
        Locale locale;
        locale = this.localeList.get(index);
        return locale;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        // Hashing the wrapped list keeps hashCode consistent with equals, which also compares
        // wrapped lists.
        hashCode = this.localeList.hashCode();
        return hashCode;
    }

    @Override
    public final boolean isEmpty() {
        boolean isEmpty;
        isEmpty = this.localeList.isEmpty();
        return isEmpty;
    }

    @Override
    public final int size() {
        int size;
        size = this.localeList.size();
        return size;
    }

    @Override
    public final String toString() {
        String toString;
        toString = this.localeList.toString();
        return toString;
    }
}
