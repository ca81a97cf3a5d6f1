/*
 * Drives the converter screen end to end under Robolectric. Helpers start MainActivity, wait until
 * its view model reports a status text, and reach the side-by-side fields, the toolbar menu and
 * the clipboard. The tests cover conversion both ways, the two layouts, copy, share and clear,
 * shared text, saving on exit, custom alphabets and the Translator itself. Settings are seeded and
 * read through the package's default SharedPreferences file, and every wait idles the paused main
 * looper through TestSupport.waitUntil.
 */
package at.elnera.serbianlatintocyrillic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.Menu;
import android.view.MenuItem;

import app.converter.AutoConvertFragment;
import app.converter.SideBySideFragment;
import app.converter.TranslateViewModel;
import at.elnera.serbianlatintocyrillic.alphabet.AlphabetActivity;
import at.elnera.serbianlatintocyrillic.settings.SettingsActivity;
import kotlin.Pair;
import translation.Translator;
import widget.ToolbarWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConverterTest {
    private static final Intent MAIN = new Intent(Intent.ACTION_MAIN);

    /**
     * Tests write settings here before starting the activity and read back what the app stored, so
     * the file name has to match the app's default preferences file.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("at.elnera.serbianlatintocyrillic_preferences", 0);
    }

    private static Intent send(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    private static TranslateViewModel vm(MainActivity a) {
        // The activity's viewModel holder is read through getValue and cast; its status text,
        // source text and last text are what the tests wait on.
        return (TranslateViewModel) a.viewModel.getValue();
    }

    /** Starts MainActivity and waits for its startup (translator loaded, saved text restored). */
    private static ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        TestSupport.waitUntil(() -> vm(c.get()).getStatusText().getValue() != null);
        return c;
    }

    private static SideBySideFragment side(MainActivity a) {
        return (SideBySideFragment) a.l().B("sidebyside");
    }

    private static String text(android.widget.TextView v) {
        return v.getText().toString();
    }

    private static Menu menu(MainActivity a) {
        return ((ToolbarWrapper) a.getSupportActionBar().decorToolbar).toolbar.getMenu();
    }

    private static MenuItem item(MainActivity a, int id) {
        // The menu is polled because its items may be added only after queued main-looper work
        // runs, so a lookup right after start can find nothing.
        TestSupport.waitUntil(() -> menu(a).findItem(id) != null);
        return menu(a).findItem(id);
    }

    private static void tap(MainActivity a, int id) {
        menu(a).performIdentifierAction(item(a, id).getItemId(), 0);
        // Waiting on a condition that is always true idles the main looper once, so work posted by
        // the menu action has run before the caller asserts.
        TestSupport.waitUntil(() -> true);
    }

    private static String clip(Context c) {
        return ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void sideBySideConvertsTypedTextBothWaysAndRecordsIt() {
        MainActivity a = start(MAIN).get();
        // Typing on either side fills the other: the digraphs Lj and NJ each become one letter,
        // and capitals follow the source, so NJIVA gives ЊИВА.
        side(a).getLatinText().setText("Ljubav i NJIVA");
        assertEquals("Љубав и ЊИВА", text(side(a).getCyrillicText()));
        side(a).getCyrillicText().setText("Џеп");
        assertEquals("Džep", text(side(a).getLatinText()));
        // The pending result pairs the last edited text with true here, the case where it was
        // typed on the Cyrillic side.
        assertEquals(new Pair<>("Џеп", true), vm(a).getPendingResult());
    }

    @Test
    public void autoConvertButtonConvertsByScriptAndCopiesWhenAllowed() {
        // prefAltLayout is stored before start so that the activity opens the auto-convert layout.
        prefs().edit().putBoolean("prefAltLayout", true).commit();
        MainActivity a = start(MAIN).get();
        AutoConvertFragment f = (AutoConvertFragment) a.l().B("autoconvert");
        f.getAutoConvertText().setText("Đak");
        f.getAutoConvertButton().performClick();
        TestSupport.waitUntil(() -> text(f.getAutoConvertText()).equals("Ђак") && f.getAutoConvertButton().isEnabled());
        assertEquals("Ђак", clip(a));
        assertEquals(a.getString(R.string.text_copied_toast), ShadowToast.getTextOfLatestToast());
        // With prefCopy off, the second click converts back to Latin, and the clipboard still
        // holding Ђак shows that nothing was copied.
        prefs().edit().putBoolean("prefCopy", false).commit();
        f.getAutoConvertButton().performClick();
        TestSupport.waitUntil(() -> text(f.getAutoConvertText()).equals("Đak") && f.getAutoConvertButton().isEnabled());
        assertEquals("Ђак", clip(a));
    }

    @Test
    public void layoutChoiceIsStoredAndReopenedAtNextStart() {
        ActivityController<MainActivity> c = start(MAIN);
        // The layout item stores prefAltLayout, and a fresh start after destroy reopens the
        // auto-convert layout; the side-by-side item sets the flag back to false.
        tap(c.get(), R.id.auto_convert_layout);
        assertTrue(prefs().getBoolean("prefAltLayout", false));
        c.pause().stop().destroy();
        MainActivity a = start(MAIN).get();
        assertNotNull(a.l().B("autoconvert"));
        tap(a, R.id.side_by_side_layout);
        assertFalse(prefs().getBoolean("prefAltLayout", true));
    }

    @Test
    public void copyShareAndClearTakeTheConvertedText() {
        MainActivity a = start(MAIN).get();
        // Share stays disabled until there is converted text, which is why the test waits for it
        // after typing.
        assertFalse(item(a, R.id.menu_share).isEnabled());
        side(a).getLatinText().setText("Šuma");
        TestSupport.waitUntil(() -> item(a, R.id.menu_share).isEnabled());
        tap(a, R.id.menu_copy);
        assertEquals("Шума", clip(a));
        tap(a, R.id.menu_share);
        // Share starts a chooser whose EXTRA_INTENT is an ACTION_SEND carrying the Cyrillic
        // result, not the typed Latin.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("Шума", sent.getStringExtra(Intent.EXTRA_TEXT));
        tap(a, R.id.menu_clear);
        // Joining the two fields gives an empty string only when clear emptied both of them.
        assertEquals("", text(side(a).getLatinText()) + text(side(a).getCyrillicText()));
    }

    @Test
    public void sharedTextIsShownAtStartAndOnNewIntentOverTheSavedText() throws InterruptedException {
        // A saved text is stored first, so the test shows that the shared text takes its place.
        prefs().edit().putString("text", "saved").commit();
        // Startup (on resume) takes the shared text once the intent's background hand-over has set it.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, send("Шта")).create();
        TestSupport.waitUntil(() -> vm(c.get()).getSourceText().equals("Шта"));
        // The rest of the lifecycle is driven by hand because only create ran before the wait.
        c.start().postCreate(null).resume().visible();
        SideBySideFragment f = side(c.get());
        TestSupport.waitUntil(() -> text(f.getLatinText()).equals("Šta"));
        // Android pauses a resumed activity for onNewIntent and resumes it afterwards.
        c.pause().newIntent(send("Zdravo"));
        TestSupport.waitUntil(() -> vm(c.get()).getSourceText().equals("Zdravo"));
        c.resume();
        TestSupport.waitUntil(() -> text(f.getCyrillicText()).equals("Здраво"));
        // The sleep and extra idle let delayed background and main-looper work finish, so the
        // final check shows the Latin field is not overwritten later.
        Thread.sleep(300);
        TestSupport.waitUntil(() -> true);
        assertEquals("Zdravo", text(f.getLatinText()));
    }

    @Test
    public void textIsSavedOnExitAndRestoredAtNextStart() {
        ActivityController<MainActivity> c = start(MAIN);
        // Text typed on the Cyrillic side is saved on pause with text_is_cyrillic true. The next
        // start restores it there and converts it back, giving Đak on the Latin side.
        side(c.get()).getCyrillicText().setText("Ђак");
        c.pause();
        TestSupport.waitUntil(() -> "Ђак".equals(prefs().getString("text", "")));
        assertTrue(prefs().getBoolean("text_is_cyrillic", false));
        c.stop().destroy();
        MainActivity a = start(MAIN).get();
        TestSupport.waitUntil(() -> text(side(a).getLatinText()).equals("Đak"));
        assertEquals("Ђак", text(side(a).getCyrillicText()));
    }

    @Test
    public void nothingIsSavedWhenRestoreOnExitIsOffButRotationKeepsTheText() throws InterruptedException {
        prefs().edit().putBoolean("prefOnExit", false).commit();
        ActivityController<MainActivity> c = start(MAIN);
        side(c.get()).getLatinText().setText("Zdravo druze");
        Configuration landscape = new Configuration(c.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // lastText is cleared before the change so that a value left from the first startup cannot
        // satisfy the wait below.
        vm(c.get()).setLastText(null);
        c.configurationChange(landscape);
        // The recreated screen's startup has run once lastText is set again.
        TestSupport.waitUntil(() -> vm(c.get()).getLastText() != null);
        TestSupport.waitUntil(() -> true);
        // The typed text survives rotation even though prefOnExit is off, and after the pause and
        // delay no text key has been written.
        assertEquals("Zdravo druze", text(side(c.get()).getLatinText()));
        assertEquals("Здраво друзе", text(side(c.get()).getCyrillicText()));
        c.pause();
        Thread.sleep(300);
        TestSupport.waitUntil(() -> true);
        assertFalse(prefs().contains("text"));
    }

    @Test
    public void customAlphabetChosenElsewhereIsUsedAfterResume() {
        ActivityController<MainActivity> c = start(MAIN);
        c.pause();
        // The custom alphabet is stored while the activity is paused, as two JSON arrays matched
        // by position: here w goes with ш and q with к.
        prefs().edit().putString("customLatin", "[\"w\",\"q\"]").putString("customCyrillic", "[\"ш\",\"к\"]")
                .putString("prefLanguageChosen", "custom").commit();
        c.resume();
        SideBySideFragment f = side(c.get());
        TestSupport.waitUntil(() -> {
            // The text is set again on each poll because the new alphabet may come into use only
            // after work started by resume. Wq! gives Шк!, so case is kept and the exclamation
            // mark passes through.
            f.getLatinText().setText("Wq!");
            return text(f.getCyrillicText()).equals("Шк!");
        });
    }

    @Test
    public void menuOpensAlphabetAndSettings() {
        MainActivity a = start(MAIN).get();
        tap(a, R.id.show_alphabet);
        assertEquals(AlphabetActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a, R.id.menu_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void digraphsAndCapitalsConvertBothWays() {
        // translate goes from Latin to Cyrillic and transliterate goes back. A Cyrillic digraph
        // letter becomes Lj or Nj when alone or in a mixed-case word, but LJ or NJ inside an
        // all-capital word, as in KONJ. The Macedonian alphabet also gives Lj for Љ.
        Translator t = Translator.Companion.load(RuntimeEnvironment.getApplication(), "serbian");
        assertEquals("Љубав ЉУБАВ њива Њ Њ Џ ЏЕП", t.translate("Ljubav LJUBAV njiva Nj NJ Dž DŽEP"));
        assertEquals("Ljubav LJUBAV KONJ Nj džep", t.transliterate("Љубав ЉУБАВ КОЊ Њ џеп"));
        assertEquals("Lj", Translator.Companion.load(RuntimeEnvironment.getApplication(), "macedonian").transliterate("Љ"));
    }

    @Test
    public void textWithoutLettersOfTheAlphabetIsKept() {
        Translator serbian = Translator.Companion.load(RuntimeEnvironment.getApplication(), "serbian");
        // Digits, punctuation and ü pass through unchanged in both directions. With no custom
        // alphabet stored in this test, the custom translator leaves abc as it is.
        assertEquals("12, ?! ü", serbian.translate("12, ?! ü"));
        assertEquals("12, ?! ü", serbian.transliterate("12, ?! ü"));
        assertEquals("abc", Translator.Companion.load(RuntimeEnvironment.getApplication(), "custom").translate("abc"));
    }
}
