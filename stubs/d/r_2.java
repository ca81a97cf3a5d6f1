// Stand-in for appcompat's AppCompatDelegate (R8 name r_2): m = setDefaultNightMode; CompatActivity applies the
// mode to the configuration of every activity it creates, and a change recreates the open screens it alters.
package d;

import android.app.ActivityThread;
import android.app.Application;

import java.util.ArrayList;

import compat.CompatActivity;

public final class r_2 {
    /** -1 follow system, 1 no, 2 yes, 3 auto battery (night while battery saver is on). */
    public static int nightMode = -1;
    /** The open screens (AppCompat's active delegates). */
    public static final ArrayList<CompatActivity> active = new ArrayList<>();

    public static void m(int mode) {
        if (nightMode == mode) return;
        nightMode = mode;
        // One process has one application: screens of another (a host's earlier run) are gone.
        Application application = ActivityThread.currentApplication();
        active.removeIf(activity -> activity.getApplication() != application);
        for (CompatActivity activity : new ArrayList<>(active)) activity.applyNightMode();
    }
}
