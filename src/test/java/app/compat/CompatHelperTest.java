/*
 * Robolectric tests of CompatHelper. They cover result-contract parsing, install-result logging
 * under ProfileInstaller, setting view flags and preference summaries. They also cover rebuilding
 * saved state from parallel key and value lists, and deletion widened over emoji spans in an input
 * connection.
 */
package app.compat;

import static org.junit.Assert.*;

import android.content.*;
import android.graphics.*;
import android.os.Bundle;
import android.text.*;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import androidx.activity.result.b_2;
import androidx.emoji2.text.EmojiSpan;
import androidx.preference.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import prefs.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class CompatHelperTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private static final CompatHelper.Companion H = CompatHelper.Companion;
    /**
     * Six chars: ab, a surrogate pair at 2 and 3, then cd. The span set in delete covers exactly
     * that pair.
     */
    private static final String EMOJI = "ab\uD83D\uDE00cd";

    @Test
    public void contractsParseResults() {
        Intent data = new Intent().putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{"a", null, "b", "c"});
        // The parsed result keeps the very intent instance that was passed in.
        assertSame(data, ((b_2) new StartActivityContract().parseResult(data, 5)).data);
        MultiplePermissionsContract contract = new MultiplePermissionsContract();
        // Permission names alone give an empty map until grant results are present.
        assertEquals(Map.of(), contract.parseResult(data, -1));
        data.putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0, -1});
        // Null name dropped; pairing stops at the shorter list.
        assertEquals("{a=true, b=false}", contract.parseResult(data, -1).toString());
        // A code other than RESULT_OK (-1), here 0, gives an empty map whatever the extras hold.
        assertEquals(Map.of(), contract.parseResult(data, 0));
    }

    @Test
    public void installLogsAndViewFlags() {
        Throwable failure = new RuntimeException();
        CompatHelper helper = new CompatHelper(0);
        helper.onInstallResult(7, failure);
        helper.onInstallResult(1, null);
        helper.onInstallResult(9, null);
        new CompatHelper(21).onInstallResult(7, failure);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        // Four results are reported, and three of them produce log entries.
        assertEquals(3, logs.size());
        assertSame(failure, logs.get(0).throwable);
        assertEquals("", logs.get(2).msg);
        View view = new View(ctx);
        view.setVisibility(View.GONE);
        view.setClickable(true);
        helper.setViewFlags(view, View.INVISIBLE);
        assertEquals(View.INVISIBLE, view.getVisibility());
        // Only visibility changes from GONE to INVISIBLE, and the clickable flag set earlier
        // survives.
        assertTrue(view.isClickable());
    }

    @Test
    public void summariesAndSavedState() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.key, "k").build();
        PrefManager manager = new PrefManager(ctx);
        EditTextPreference text = new EditTextPreference(ctx, attrs);
        text.k(manager);
        // With nothing stored under k the summary falls back to Not set, and once k holds abc that
        // value is shown.
        assertEquals("Not set", new CompatHelper(19).getSummaryText(text));
        manager.getSharedPreferences().edit().putString("k", "abc").commit();
        assertEquals("abc", new CompatHelper(19).getSummaryText(text));
        ListPreference list = new ListPreference(ctx, attrs);
        list.k(manager);
        // A ListPreference on the same key shows the stored abc as well.
        assertEquals("abc", new CompatHelper(0).getSummaryText(list));

        Bundle defaults = new Bundle(), restored = new Bundle();
        defaults.putString("d", "1");
        // With no saved bundle, the defaults are returned.
        assertEquals("1", H.restoreSavedState(null, defaults).get("d"));
        restored.putSerializable("keys", new ArrayList<>(List.of("a", "b")));
        restored.putSerializable("values", new ArrayList<>(List.of("x", 2)));
        // Keys and values are paired by index, giving a and b, and the values may mix types.
        assertEquals("[a, b]", H.restoreSavedState(restored, defaults).keys().toString());
        // Index 1 of values pairs with key b, giving 2.
        assertEquals(2, (int) H.restoreSavedState(restored, null).get("b"));
        restored.putSerializable("values", new ArrayList<>(List.of("x")));
        // Two keys against one value is a length mismatch and throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> H.restoreSavedState(restored, null));
    }

    /**
     * Copies EMOJI, spans the pair at 2 to 4 and sets the selection. It then runs
     * deleteEmojiSpans, checks the text left behind and returns whether anything was deleted.
     */
    private boolean delete(String expected, int start, int end, int before, int after, boolean codePoints) {
        SpannableStringBuilder text = new SpannableStringBuilder(EMOJI);
        text.setSpan(new EmojiSpan() {
            public int getSize(Paint p, CharSequence t, int s, int e, Paint.FontMetricsInt fm) { return 0; }
            public void draw(Canvas c, CharSequence t, int s, int e, float x, int top, int y, int b, Paint p) { }
        }, 2, 4, 0);
        Selection.setSelection(text, start, end);
        boolean deleted = H.deleteEmojiSpans(new BaseInputConnection(new View(ctx), true), text, before, after, codePoints);
        assertEquals(expected, text.toString());
        return deleted;
    }

    @Test
    public void emojiSpansWidenTheDeletedRange() {
        // The range 3 to 5 starts inside the span, so it widens to 2 to 5, removing the pair and c
        // and leaving abd.
        assertTrue(delete("abd", 5, 5, 2, 0, false));
        // One code point after the cursor at 2 is the whole pair at 2 to 4, so abcd is left.
        assertTrue(delete("abcd", 2, 2, 0, 1, true));
        // No span in range, cursor inside the pair, a selection: no deletion.
        assertFalse(delete(EMOJI, 5, 5, 1, 1, false));
        // Cursor 3 sits between the two halves of the pair.
        assertFalse(delete(EMOJI, 3, 3, 1, 0, true));
        // The selection 1 to 5 is set instead of a bare cursor.
        assertFalse(delete(EMOJI, 1, 5, 1, 1, false));
    }
}
