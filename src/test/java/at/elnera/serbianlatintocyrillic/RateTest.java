/*
 * Checks the rate prompt over repeated launches, where each launch builds a new MainActivity and
 * idles the main looper. The launch count, install date, version and reminder values are read or
 * planted in the rate preferences file. The latest alert dialog stays the same object until a new
 * one is shown, so assertSame against an earlier dialog proves that a launch showed nothing new.
 */
package at.elnera.serbianlatintocyrillic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateTest {
    /**
     * The most recent activity, used for string resources and for the intents it started.
     */
    private MainActivity last;

    private static SharedPreferences rate() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("androidrate_pref_file", 0);
    }

    /** Launches the app n times; returns the latest rate dialog. */
    private AlertDialog launch(int n) {
        for (int i = 0; i < n; i++) {
            last = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog d, int button) {
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchesAreCountedAndVersionRecorded() {
        launch(1);
        // A first launch records a nonzero install date, a launch count of 1 and version code 1.
        assertTrue(rate().getLong("androidrate_install_date", 0) > 0);
        assertEquals(1, rate().getInt("androidrate_launch_times", 0));
        assertEquals(1, rate().getLong("androidrate_version_code", 0));
        // After an older version is planted, the next launch stores version code 1 and name 1.0
        // again and shows no dialog. The launch count goes on to 2 instead of starting over.
        rate().edit().putLong("androidrate_version_code", 0).putString("androidrate_version_name", "0.9").commit();
        assertNull(launch(1));
        assertEquals(2, rate().getInt("androidrate_launch_times", 0));
        assertEquals(1, rate().getLong("androidrate_version_code", 0));
        assertEquals("1.0", rate().getString("androidrate_version_name", ""));
    }

    @Test
    public void dialogShowsFromTheThirdLaunchAndIsNotCancelable() {
        // Two launches show no dialog. The third shows one that cannot be cancelled, with its
        // title, message and three button texts taken from resources.
        assertNull(launch(2));
        AlertDialog d = launch(1);
        assertTrue(d.isShowing());
        assertFalse(shadowOf(d).isCancelable());
        assertEquals(last.getString(R.string.rate_dialog_title), shadowOf(d).getTitle());
        assertEquals(last.getString(R.string.rate_dialog_message), shadowOf(d).getMessage());
        assertEquals(last.getString(R.string.rate_dialog_ok), d.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals(last.getString(R.string.rate_dialog_cancel), d.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
        assertEquals(last.getString(R.string.rate_dialog_no), d.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
    }

    @Test
    public void rateOpensTheStoreAndAsksNoMore() {
        AlertDialog d = launch(3);
        // Rate opens the rate_uri address with ACTION_VIEW, and the later launch shows nothing
        // new.
        click(d, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(last).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(last.getString(R.string.rate_uri)), store.getData());
        assertSame(d, launch(1));
    }

    @Test
    public void noAsksNoMore() {
        AlertDialog d = launch(3);
        click(d, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        assertSame(d, launch(2));
    }

    @Test
    public void laterAsksAgainOnlyAfterADayAndALaunch() {
        AlertDialog d = launch(3);
        click(d, AlertDialog.BUTTON_NEUTRAL);
        // Later stores the launch count 3 and the current time, which must be within a minute of
        // now.
        assertEquals(3, rate().getInt("androidrate_remind_launches_number", 0));
        assertTrue(System.currentTimeMillis() - rate().getLong("androidrate_remind_interval", 0) < 60_000);
        assertSame(d, launch(1));
        // A day later, but the stored launch number is this (fifth) launch: still not.
        rate().edit().putLong("androidrate_remind_interval", System.currentTimeMillis() - 2 * 86_400_000L)
                .putInt("androidrate_remind_launches_number", 5).commit();
        assertSame(d, launch(1));
        // The sixth launch, with a day passed and a launch after the stored one, shows a new
        // dialog.
        AlertDialog again = launch(1);
        assertTrue(again != d && again.isShowing());
    }
}
