/*
 * Exercises the customize screen, which shows an alphabet as two columns of EditText rows backed
 * by CustomizeViewModel lists. A lang extra loads that alphabet directly; without it, a template
 * dialog asks first. loaded polls until both columns reach a row count and the save button is
 * enabled. press clicks a dialog button and idles the main looper, and stored parses a saved
 * preference with Gson. Each test starts, waits, edits, then inspects the rows, dialogs, view
 * model or stored arrays.
 */
package at.elnera.serbianlatintocyrillic.customize;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static at.elnera.serbianlatintocyrillic.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import app.loader.CustomizeViewModel;

import at.elnera.serbianlatintocyrillic.R;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import widget.ToolbarWrapper;

/** The customize screen: load a template, edit, add rows, save, switch to the custom alphabet. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0);
    private CustomizeActivity activity;
    private ActivityController<CustomizeActivity> controller;

    private void start(String lang) {
        // A null lang starts without the extra, which brings up the template dialog.
        Intent intent = lang == null ? new Intent() : new Intent().putExtra("lang", lang);
        controller = Robolectric.buildActivity(CustomizeActivity.class, intent).setup();
        activity = controller.get();
    }

    private EditText row(int column, int index) {
        return (EditText) ((LinearLayout) activity.findViewById(column)).getChildAt(index);
    }

    private void loaded(int rows) {
        waitUntil(() -> ((LinearLayout) activity.findViewById(R.id.customize_latin)).getChildCount() == rows
                && ((LinearLayout) activity.findViewById(R.id.customize_cyrillic)).getChildCount() == rows
                && activity.findViewById(R.id.save_button).isEnabled());
    }

    private AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String[] stored(String key) {
        return new Gson().fromJson(prefs.getString(key, ""), String[].class);
    }

    private CustomizeViewModel vm() {
        return ((CustomizeFragment) activity.l().B("customize")).getViewModel();
    }

    private static Object at(Object list, int index) {
        return ((List<?>) list).get(index);
    }

    @Test
    public void closeIconClosesTheScreen() {
        start("serbian");
        ToolbarWrapper bar = (ToolbarWrapper) activity.getSupportActionBar().decorToolbar;
        Toolbar toolbar = bar.toolbar;
        // The wrapper's navigationIcon is the one the toolbar shows, and clicking each ImageButton
        // child reaches its button.
        assertSame(bar.navigationIcon, toolbar.getNavigationIcon());
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void langExtraLoadsThatAlphabetInLimitedRows() {
        start("serbian");
        loaded(30);
        // Row 13 of the Serbian template holds lj and љ.
        assertEquals("lj", row(R.id.customize_latin, 13).getText().toString());
        assertEquals("љ", row(R.id.customize_cyrillic, 13).getText().toString());
        row(R.id.customize_latin, 0).setText("abc");
        row(R.id.customize_cyrillic, 0).setText("аб");
        // Latin rows are cut to two characters and Cyrillic rows to one: abc keeps ab, and аб
        // keeps а.
        assertEquals("ab", row(R.id.customize_latin, 0).getText().toString());
        assertEquals("а", row(R.id.customize_cyrillic, 0).getText().toString());
    }

    @Test
    public void withoutLangTheTemplateDialogLoadsThePickAndRotationKeepsTheRows() {
        start(null);
        // The template dialog lists the languageChosen array, and item 1 loads 31 rows with gj in
        // row 5.
        assertArrayEquals(activity.getResources().getStringArray(R.array.languageChosen), shadowOf(dialog()).getItems());
        shadowOf(dialog()).clickOnItem(1);
        loaded(31);
        assertEquals("gj", row(R.id.customize_latin, 5).getText().toString());
        row(R.id.customize_latin, 0).setText("w");
        AlertDialog template = dialog();
        // After recreation, the edited row still holds w and the latest dialog is the same object,
        // so no second template dialog was shown.
        activity = controller.recreate().get();
        loaded(31);
        assertEquals("w", row(R.id.customize_latin, 0).getText().toString());
        assertSame(template, dialog());
    }

    @Test
    public void cancellingTheTemplateDialogLoadsNone() {
        start(null);
        press(BUTTON_NEGATIVE);
        // Cancelling loads zero rows, but adding rows is still possible.
        loaded(0);
        assertTrue(activity.findViewById(R.id.add_row_button).isEnabled());
    }

    @Test
    public void editingChangesTheEntryAndAddRowAppendsAnEmptyPair() {
        start("serbian");
        loaded(30);
        row(R.id.customize_latin, 2).setText("w");
        // Editing a field writes into the view model's list at the same index, and add row appends
        // an empty pair at index 30.
        assertEquals("w", at(vm().latinValues.getValue(), 2));
        activity.findViewById(R.id.add_row_button).performClick();
        assertEquals(31, ((LinearLayout) activity.findViewById(R.id.customize_cyrillic)).getChildCount());
        assertEquals(Arrays.asList("", ""), Arrays.asList(at(vm().latinValues.getValue(), 30), at(vm().cyrillicValues.getValue(), 30)));
    }

    @Test
    public void saveStoresOnlyCompletePairsAligned() {
        start("serbian");
        loaded(30);
        row(R.id.customize_cyrillic, 1).setText("");
        activity.findViewById(R.id.add_row_button).performClick();
        row(R.id.customize_latin, 30).setText("x");
        activity.findViewById(R.id.save_button).performClick();
        // Row 1 lost its Cyrillic half and new row 30 has only a Latin half, so both are dropped:
        // 31 rows minus 2 leaves 29. Index 1 now holds the next pair, v with в, in both arrays, so
        // the arrays stay aligned.
        assertEquals(29, stored("customLatin").length);
        assertEquals("v", stored("customLatin")[1]);
        assertEquals("в", stored("customCyrillic")[1]);
    }

    @Test
    public void menuSaveAsksBeforeOverwritingOnlyWhenBothKeysAreStored() {
        // With only customLatin stored, the menu save writes at once, giving 30 Cyrillic entries.
        // Once both keys exist it asks first: the negative button keeps the planted one-entry
        // array, and the positive one overwrites it with 30.
        prefs.edit().putString("customLatin", "[\"a\"]").commit();
        start("serbian");
        loaded(30);
        shadowOf(getMainLooper()).idle();
        Toolbar toolbar = ((ToolbarWrapper) activity.getSupportActionBar().decorToolbar).toolbar;
        assertTrue(toolbar.getMenu().findItem(R.id.menu_save_custom).isEnabled());
        shadowOf(activity).clickMenuItem(R.id.menu_save_custom);
        assertEquals(30, stored("customCyrillic").length);
        prefs.edit().putString("customLatin", "[\"a\"]").commit();
        shadowOf(activity).clickMenuItem(R.id.menu_save_custom);
        press(BUTTON_NEGATIVE);
        assertEquals(1, stored("customLatin").length);
        shadowOf(activity).clickMenuItem(R.id.menu_save_custom);
        press(BUTTON_POSITIVE);
        assertEquals(30, stored("customLatin").length);
    }

    @Test
    public void afterSavingOffersToUseTheCustomAlphabet() {
        // Each round clears the preferences and saves, and 0 stands for cancelling the dialog.
        // Every choice finishes the screen, but only the positive button sets prefLanguageChosen
        // to custom.
        for (int choice : new int[]{BUTTON_NEGATIVE, 0, BUTTON_POSITIVE}) {
            prefs.edit().clear().commit();
            start("serbian");
            loaded(30);
            activity.findViewById(R.id.save_button).performClick();
            if (choice == 0) dialog().cancel(); else press(choice);
            waitUntil(activity::isFinishing);
            assertEquals(choice == BUTTON_POSITIVE ? "custom" : null, prefs.getString("prefLanguageChosen", null));
        }
        // After the last round the chosen alphabet is custom and only customCyrillic remains;
        // saving then finishes the screen at once without a new dialog.
        prefs.edit().remove("customLatin").commit();
        start("serbian");
        loaded(30);
        AlertDialog last = dialog();
        activity.findViewById(R.id.save_button).performClick();
        assertTrue(activity.isFinishing());
        assertSame(last, dialog());
    }
}
