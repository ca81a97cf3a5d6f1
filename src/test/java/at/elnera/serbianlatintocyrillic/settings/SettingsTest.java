/*
 * Robolectric tests that drive SettingsActivity as a user would and check the stored preferences
 * and the visible text. Each test launches the screen and finds rows by their exact text in the
 * decor view. It taps a row by clicking the grandparent of its title, so a title missing from the
 * screen fails with a NullPointerException rather than an assertion. After each tap the main
 * looper is idled, so that dialogs, preference writes and activity starts are done before any
 * assertion runs.
 */
package at.elnera.serbianlatintocyrillic.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import at.elnera.serbianlatintocyrillic.MainActivity;
import at.elnera.serbianlatintocyrillic.customize.CustomizeActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Mode 0 is MODE_PRIVATE, and the name has the package-plus-_preferences form of
     * PreferenceManager's default file, which is the store the screen's switches and lists write
     * to.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("at.elnera.serbianlatintocyrillic_preferences", 0);
    }

    private static Activity start() {
        // setup() runs create, start, postCreate, resume and visible, so the preference rows are
        // laid out before find searches them.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals text, or null; a
     * summary that merely contains a title does not match.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Taps the row whose title is {@code title}. */
    private static void tap(Activity a, String title) {
        ((View) find(a.getWindow().getDecorView(), title).getParent().getParent()).performClick();
        // Runs the work the click posted to the main thread, so the test never asserts on
        // half-applied state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Relies on the Night theme row opening a list dialog; the labels are read from the adapter of
     * the latest AlertDialog the shadow tracked.
     */
    private static String[] themeLabels(Activity a) {
        tap(a, "Night theme");
        ListAdapter items = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        String[] labels = new String[items.getCount()];
        for (int i = 0; i < labels.length; i++) labels[i] = items.getItem(i).toString();
        return labels;
    }

    @Test
    public void screenListsPreferencesWithSummaries() {
        View root = start().getWindow().getDecorView();
        // Run on an empty store, so each title is followed by the summary the screen shows with no
        // stored value; the string is the assertion message, so a failure names the missing text.
        for (String s : new String[]{"Alphabet", "serbian", "Custom alphabet", "Edit the letters of the custom alphabet",
                "Keep text on exit", "Copy result", "Night theme", "default"}) {
            assertNotNull(s, find(root, s));
        }
    }

    @Test
    public void listSummaryShowsStoredValue() {
        // commit() writes before start() builds the screen, so the Alphabet summary must read the
        // stored "macedonian" rather than the "serbian" seen on a fresh store.
        prefs().edit().putString("prefLanguageChosen", "macedonian").commit();
        assertNotNull(find(start().getWindow().getDecorView(), "macedonian"));
    }

    private static int night(Activity a) {
        return a.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    @Test
    public void choosingDarkStoresItAndNightModeReachesOpenScreens() {
        // The converter is already running when the theme changes, which checks that the night
        // flag reaches both open screens as well as one started afterwards.
        ActivityController<MainActivity> converter = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertEquals("Light,Dark,Follow system", String.join(",", themeLabels(settings.get())));
        // Index 1 is "Dark", which the next line expects stored as "dark".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dark", prefs().getString("prefThemeNight", null));
        assertNotNull(find(settings.get().getWindow().getDecorView(), "dark"));
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night(settings.get()));
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night(converter.get()));
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night(start()));
    }

    @Test
    public void themeEntriesFollowApiLevel() {
        int sdk = Build.VERSION.SDK_INT;
        try {
            // The faked API level decides the entries: 28 keeps "Follow system" marked unsupported
            // and adds battery saver, 27 drops it; finally puts the real value back for later
            // tests.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
            assertEquals("Light,Dark,Follow system (not supported),Set by battery saver", String.join(",", themeLabels(start())));
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
            assertEquals("Light,Dark,Set by battery saver", String.join(",", themeLabels(start())));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void turningOnExitOffClearsSavedText() {
        prefs().edit().putString("text", "abc").putBoolean("text_is_cyrillic", true).apply();
        // With no stored prefOnExit the switch starts on, so one tap turns it off, and that must
        // empty the saved text and reset text_is_cyrillic.
        tap(start(), "Keep text on exit");
        assertFalse(prefs().getBoolean("prefOnExit", true));
        assertEquals("", prefs().getString("text", null));
        assertFalse(prefs().getBoolean("text_is_cyrillic", true));
    }

    @Test
    public void turningOnExitOnKeepsSavedText() {
        prefs().edit().putBoolean("prefOnExit", false).putString("text", "abc").apply();
        // Starting from off, the tap turns the switch on and the saved text must stay as it was.
        tap(start(), "Keep text on exit");
        assertTrue(prefs().getBoolean("prefOnExit", false));
        assertEquals("abc", prefs().getString("text", null));
    }

    @Test
    public void customAlphabetOpensCustomize() {
        Activity a = start();
        tap(a, "Custom alphabet");
        // The shadow records the started intent without launching it, so only its target class is
        // compared.
        assertEquals(CustomizeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
