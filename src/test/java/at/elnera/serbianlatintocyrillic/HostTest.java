/*
 * Starts MainActivity or SettingsActivity under Robolectric and works them through the real
 * toolbar, unwrapped from the support action bar's ToolbarWrapper. The night-theme helper stores
 * prefThemeNight, sets the shadow power manager's battery-saver state and reruns the application's
 * onCreate. It then starts MainActivity, so the night bits it returns reflect the stored theme
 * under that battery state.
 */
package at.elnera.serbianlatintocyrillic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toolbar;

import at.elnera.serbianlatintocyrillic.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import widget.ToolbarWrapper;

/** The screens' host: the converter layout switch, the settings up arrow and the stored night themes. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {
    private static Toolbar toolbar(compat.CompatActivity activity) {
        return ((ToolbarWrapper) activity.getSupportActionBar().decorToolbar).toolbar;
    }

    @Test
    public void layoutMenuItemReplacesTheConverter() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The item comes from the converter fragment's menu in the action bar.
        toolbar(activity).getMenu().performIdentifierAction(R.id.auto_convert_layout, 0);
        // Replacement means B finds nothing for sidebyside, and the view of the autoconvert object
        // sits directly inside main_root.
        assertNull(activity.l().B("sidebyside"));
        View shown = activity.l().B("autoconvert").getView();
        assertSame(activity.findViewById(R.id.main_root), shown.getParent());
    }

    @Test
    public void settingsUpArrowFinishesTheScreen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Toolbar bar = toolbar(activity);
        // The up arrow is taken to be the ImageButton among the toolbar's children; if there were
        // several, the last one would be clicked.
        View up = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) up = bar.getChildAt(i);
        }
        up.performClick();
        assertTrue(activity.isFinishing());
    }

    private static int storedThemeGives(String theme, boolean saver) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putString("prefThemeNight", theme).commit();
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsPowerSaveMode(saver);
        // onCreate runs again so the application uses the theme just stored before the new
        // activity starts. Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits, for
        // example UI_MODE_NIGHT_YES for dark.
        app.onCreate();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    @Test
    public void storedThemeGivesMainActivityItsNightConfiguration() {
        assertEquals(Configuration.UI_MODE_NIGHT_YES, storedThemeGives("dark", false));
        // Battery: night while battery saver is on, day otherwise, whatever the system says.
        RuntimeEnvironment.setQualifiers("+night");
        // With battery saver off, battery gives day even though the qualifiers ask for night; with
        // saver on, it gives night under notnight.
        assertEquals(Configuration.UI_MODE_NIGHT_NO, storedThemeGives("battery", false));
        RuntimeEnvironment.setQualifiers("+notnight");
        assertEquals(Configuration.UI_MODE_NIGHT_YES, storedThemeGives("battery", true));
    }
}
