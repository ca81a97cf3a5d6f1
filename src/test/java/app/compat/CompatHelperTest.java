package app.compat;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import androidx.emoji2.text.EmojiSpan;
import androidx.lifecycle.SavedStateHandle;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import prefs.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class CompatHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private static final CompatHelper.Companion H = CompatHelper.Companion;

    @Test
    public void installResultsLogErrorsWithTheirThrowable() {
        Throwable failure = new RuntimeException();
        CompatHelper helper = new CompatHelper(0);
        helper.onInstallResult(7, failure);
        helper.onInstallResult(1, null);
        helper.onInstallResult(9, null);
        helper.reportProfileCompressed();
        new CompatHelper(21).onInstallResult(7, failure);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals(4, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("RESULT_IO_EXCEPTION", logs.get(0).msg);
        assertSame(failure, logs.get(0).throwable);
        assertEquals(Log.DEBUG, logs.get(1).type);
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(1).msg);
        assertEquals("", logs.get(2).msg);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(3).msg);
    }

    @Test
    public void summariesShowTheValueOrNotSet() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.key, "k").build();
        EditTextPreference text = new EditTextPreference(context, attrs);
        text.k(new PrefManager(context));
        assertEquals("Not set", new CompatHelper(19).getSummaryText(text));
        new PrefManager(context).getSharedPreferences().edit().putString("k", "abc").commit();
        assertEquals("abc", new CompatHelper(19).getSummaryText(text));
        ListPreference list = new ListPreference(context, attrs);
        list.k(new PrefManager(context));
        assertEquals("abc", new CompatHelper(0).getSummaryText(list));
        assertThrows(ClassCastException.class, () -> new CompatHelper(0).getSummaryText(text));
    }

    @Test
    public void viewFlagsReplaceOnlyTheVisibilityBits() {
        View view = new View(context);
        view.setVisibility(View.GONE);
        view.setClickable(true);
        new CompatHelper(0).setViewFlags(view, View.INVISIBLE);
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertTrue(view.isClickable());
    }

    @Test
    public void savedStateFromDefaultsOrParallelLists() {
        assertTrue(H.restoreSavedState(null, null).keys().isEmpty());
        Bundle defaults = new Bundle();
        defaults.putString("d", "1");
        assertEquals("1", H.restoreSavedState(null, defaults).get("d"));
        Bundle restored = new Bundle();
        restored.putSerializable("keys", new ArrayList<>(Arrays.asList("a", "b")));
        restored.putSerializable("values", new ArrayList<>(Arrays.asList("x", 2)));
        SavedStateHandle state = H.restoreSavedState(restored, defaults);
        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(state.keys()));
        assertEquals(2, (int) state.get("b"));
        restored.putSerializable("values", new ArrayList<>(Arrays.asList("x")));
        assertThrows(IllegalStateException.class, () -> H.restoreSavedState(restored, null));
    }

    private boolean delete(Editable text, int cursor, int before, int after, boolean codePoints) {
        Selection.setSelection(text, cursor);
        return H.deleteEmojiSpans(new BaseInputConnection(new View(context), true), text, before, after, codePoints);
    }

    private static Editable emojiText() {
        SpannableStringBuilder text = new SpannableStringBuilder("ab\uD83D\uDE00cd");
        text.setSpan(new EmojiSpan() {
            public int getSize(Paint p, CharSequence t, int s, int e, Paint.FontMetricsInt fm) {
                return 0;
            }

            public void draw(Canvas c, CharSequence t, int s, int e, float x, int top, int y, int b, Paint p) {
            }
        }, 2, 4, 0);
        return text;
    }

    @Test
    public void emojiSpansWidenTheDeletedRange() {
        Editable text = emojiText();
        assertTrue(delete(text, 5, 2, 0, false));
        assertEquals("abd", text.toString());
        text = emojiText();
        assertTrue(delete(text, 2, 0, 1, true));
        assertEquals("abcd", text.toString());
        text = emojiText();
        assertTrue(delete(text, 4, 1, 0, true));
        assertEquals("abcd", text.toString());
        assertFalse(delete(text = emojiText(), 5, 1, 1, false));
        assertFalse(delete(text, 3, 1, 0, true));
        Selection.setSelection(text, 1, 5);
        assertFalse(H.deleteEmojiSpans(new BaseInputConnection(new View(context), true), text, 1, 1, false));
        assertEquals(6, text.length());
    }
}
