/*
 * Tests the alphabet screen through one ActivityController per test. It waits with
 * TestSupport.waitUntil until the name and letter views match the alphabet chosen in the default
 * preferences. Expected letters are the app's string arrays joined by newlines. The choice is
 * changed through the menu dialog, through the preference while the screen is paused, or by saving
 * a custom alphabet in CustomizeActivity.
 */
package at.elnera.serbianlatintocyrillic.alphabet;

import static at.elnera.serbianlatintocyrillic.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.elnera.serbianlatintocyrillic.R;
import at.elnera.serbianlatintocyrillic.customize.CustomizeActivity;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The alphabet screen: shown alphabet, change, adapt, reload on resume, language at start. */
@RunWith(RobolectricTestRunner.class)
public class AlphabetTest {
    /**
     * The controller is built but not started, and each test calls setup itself, so a test can
     * seed preferences first.
     */
    private final ActivityController<AlphabetActivity> screen = Robolectric.buildActivity(AlphabetActivity.class);
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0);

    private String text(int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    private String letters(int array) {
        return String.join("\n", screen.get().getResources().getStringArray(array));
    }

    private void shows(String name, int cyrillic, int latin) {
        // Only the Latin letters and the name are polled because the screen fills in
        // asynchronously; the Cyrillic column is then checked once.
        waitUntil(() -> text(R.id.alphabet_l).equals(letters(latin)) && text(R.id.alphabet_name).equals(name));
        assertEquals(letters(cyrillic), text(R.id.alphabet_c));
    }

    @Test
    public void showsTheChosenAlphabetWithCyrillicAndLatinLetters() {
        screen.setup();
        // With no stored choice, the Serbian alphabet is shown.
        shows("Serbian", R.array.serbian_cyrillic, R.array.serbian_latin);
    }

    @Test
    public void changeAlphabetStoresThePickAndShowsIt() {
        screen.setup();
        shadowOf(screen.get()).clickMenuItem(R.id.menu_change_alphabet);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // The chooser checks the current alphabet, position 0 for Serbian and 1 for Macedonian.
        // Picking an item stores its key and closes the dialog.
        assertEquals(0, chooser.getListView().getCheckedItemPosition());
        shadowOf(chooser).clickOnItem(1);
        shows("Macedonian", R.array.macedonian_cyrillic, R.array.macedonian_latin);
        assertEquals("macedonian", prefs.getString("prefLanguageChosen", null));
        assertFalse(chooser.isShowing());
    }

    @Test
    public void cancellingTheChooserKeepsTheChoice() {
        prefs.edit().putString("prefLanguageChosen", "macedonian").commit();
        screen.setup();
        shadowOf(screen.get()).clickMenuItem(R.id.menu_change_alphabet);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, chooser.getListView().getCheckedItemPosition());
        // Cancelling leaves both the stored key and the shown alphabet unchanged.
        chooser.cancel();
        shows("Macedonian", R.array.macedonian_cyrillic, R.array.macedonian_latin);
        assertEquals("macedonian", prefs.getString("prefLanguageChosen", null));
    }

    @Test
    public void adaptOpensCustomizeWithTheShownKey() {
        screen.setup();
        shows("Serbian", R.array.serbian_cyrillic, R.array.serbian_latin);
        shadowOf(screen.get()).clickMenuItem(R.id.menu_adapt_alphabet);
        Intent started = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(CustomizeActivity.class.getName(), started.getComponent().getClassName());
        // The lang extra is the key of the alphabet that is on screen.
        assertEquals("serbian", started.getStringExtra("lang"));
    }

    @Test
    public void choiceChangedElsewhereIsShownOnResume() {
        screen.setup();
        shows("Serbian", R.array.serbian_cyrillic, R.array.serbian_latin);
        screen.pause();
        // The choice is changed while the screen is paused, as another screen would change it, and
        // resume has to reload it.
        prefs.edit().putString("prefLanguageChosen", "macedonian").commit();
        screen.resume();
        shows("Macedonian", R.array.macedonian_cyrillic, R.array.macedonian_latin);
    }

    @Test
    public void viewModelSetsCurrentLanguageAtStart() {
        screen.setup();
        AlphabetFragment fragment = (AlphabetFragment) screen.get().l().B("alphabet");
        // The view model's current language becomes the default locale's language code.
        waitUntil(() -> Locale.getDefault().getLanguage().equals(fragment.getViewModel().getCurrentLanguage()));
    }

    @Test
    public void savedCustomAlphabetIsShownOnReturn() {
        screen.setup();
        screen.pause();
        CustomizeActivity customize = Robolectric.buildActivity(CustomizeActivity.class,
                new Intent().putExtra("lang", "serbian")).setup().get();
        LinearLayout latin = customize.findViewById(R.id.customize_latin);
        waitUntil(() -> latin.getChildCount() == 30);
        ((EditText) latin.getChildAt(0)).setText("q");
        customize.findViewById(R.id.save_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(customize::isFinishing);
        screen.resume();
        // Back on the alphabet screen, the name is Custom, the Latin column starts with q then b,
        // and the Cyrillic letters stay Serbian.
        waitUntil(() -> text(R.id.alphabet_name).equals("Custom") && text(R.id.alphabet_l).startsWith("q\nb\n"));
        assertEquals(letters(R.array.serbian_cyrillic), text(R.id.alphabet_c));
    }
}
