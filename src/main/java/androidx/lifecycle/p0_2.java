package androidx.lifecycle;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import prefs.PreferenceNames;

/**
 * Merged class: the night mode of a prefThemeNight value (c), the alphabet loader of a language key (a),
 * and, created with no arguments, AndroidRate's dialog options.
 */
public final class p0_2 {
    public final Context context;
    public final String key;

    public p0_2() {
        this(null, null);
    }

    private p0_2(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    // AppCompatDelegate modes: 1 no, 2 yes, 3 auto-battery, -1 follow the system ("follow_system", "default").
    public static int c(Context context, String value) {
        switch (value) {
            case "light": return 1;
            case "dark": return 2;
            case "battery": return 3;
            default: return -1;
        }
    }

    public static p0_2 a(Context context, String key) {
        return new p0_2(context, key);
    }

    public List<String> loadCyrillic() {
        return load("customCyrillic", "_cyrillic");
    }

    // "custom" reads the JSON array the customize screen stores under prefKey (none yet: empty);
    // the other keys read the string-array <key><suffix> from the resources.
    public List<String> load(String prefKey, String suffix) {
        if ("custom".equals(key)) {
            String json = context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE).getString(prefKey, "");
            return json.isEmpty() ? new ArrayList<>() : Arrays.asList(new Gson().fromJson(json, String[].class));
        }
        return Arrays.asList(context.getResources().getStringArray(
                context.getResources().getIdentifier(key + suffix, "array", context.getPackageName())));
    }
}
