/*
 * Reads prefThemeNight from the default preferences, defaulting to "default", converts it with
 * p0_2.c and passes the result to r_2.m when the process starts, before any activity is created.
 */
package at.elnera.serbianlatintocyrillic;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.p0_2;

import d.r_2;

import prefs.PreferenceNames;

import runtime.RuntimeChecks;

public final class MyApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        Context context = getBaseContext();
        RuntimeChecks.checkExpressionNotNull(context, "getBaseContext(...)");
        String theme = context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE)
                .getString("prefThemeNight", "default");
        RuntimeChecks.checkNotNull(theme);
        r_2.m(p0_2.c(context, theme));
    }
}
