// Stand-in for AndroidRate's PreferenceHelper: the editor of androidrate_pref_file (f0) and the launch count (V).
package h2;

import android.content.Context;
import android.content.SharedPreferences;

public final class o_2 {
    private o_2() {
    }

    public static SharedPreferences.Editor f0(Context context) {
        return context.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE).edit();
    }

    public static short V(Context context) {
        return (short) context.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE).getInt("androidrate_launch_times", 0);
    }
}
