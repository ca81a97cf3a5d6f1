/*
 * Launches MainActivity under Robolectric with either a main intent or a text-sharing intent, then
 * idles the main looper until the screen is ready. It prints a text outline of the visible views
 * to standard output and asserts that activity.l().B("sidebyside") is not null. The outline comes
 * from a recursive walk that starts at the window's decor view.
 */
package at.elnera.serbianlatintocyrillic;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does (MyApplication from the manifest, then the launcher MainActivity),
 * optionally with a text shared into it (-Dshare.text=...), and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsOnTheSideBySideConverter() {
        // Without the property the launch uses a plain main intent, and the wait below passes on
        // its first check.
        String shared = System.getProperty("share.text");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (shared != null) {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shared);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        StringBuilder screen = new StringBuilder();
        TestSupport.waitUntil(() -> {
            // The buffer is emptied on every poll because describe only appends, so a retry would
            // otherwise list the screen twice.
            screen.setLength(0);
            describe(activity.getWindow().getDecorView(), screen);
            return shared == null || screen.indexOf(shared) >= 0;
        });
        System.out.println("=== screen of " + activity.getClass().getSimpleName() + " ===\n" + screen);
        assertNotNull(activity.l().B("sidebyside"));
    }

    /**
     * A hidden view ends the walk for its whole subtree. A toolbar adds its title and menu items,
     * and its children are not visited. Any other text view adds its text, or its hint when the
     * text is empty.
     */
    private static void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof Toolbar) {
            Toolbar bar = (Toolbar) view;
            out.append("[action bar] ").append(bar.getTitle()).append('\n');
            Menu menu = bar.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                out.append("[menu] ").append(menu.getItem(i).getTitle()).append('\n');
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            out.append('[').append(view.getClass().getSimpleName()).append("] ").append(text.getText());
            if (text.getText().length() == 0 && text.getHint() != null) {
                out.append("(hint: ").append(text.getHint()).append(')');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup && !(view instanceof Toolbar)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
