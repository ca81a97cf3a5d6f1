package at.elnera.serbianlatintocyrillic;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.p0_2;

import d.r_2;

import r0.a0_2;

import s1.g_2;

public final class MyApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        Context context = getBaseContext();
        g_2.h(context, "getBaseContext(...)");
        // Read before any activity starts. A missing key yields "default", never null.
        String theme = context.getSharedPreferences(a0_2.a(context), 0)
                .getString("prefThemeNight", "default");
        g_2.f(theme);
        r_2.m(p0_2.c(context, theme));
    }
}
