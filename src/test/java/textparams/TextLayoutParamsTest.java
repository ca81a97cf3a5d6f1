package textparams;

import static android.text.TextDirectionHeuristics.LTR;
import static android.text.TextDirectionHeuristics.RTL;
import static org.junit.Assert.*;

import android.text.PrecomputedText;
import android.text.TextPaint;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextLayoutParamsTest {
    private static TextPaint paint(Locale locale) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(14);
        paint.setTextLocale(locale);
        return paint;
    }

    @Test
    public void paramsCompareByPaintAttributes() {
        TextLayoutParams params = new TextLayoutParams(paint(Locale.US), LTR, 1, 0);
        TextLayoutParams same = new TextLayoutParams(paint(Locale.US), LTR, 1, 0);
        assertEquals(params, same);
        assertEquals(params.hashCode(), same.hashCode());
        assertEquals(params, new TextLayoutParams(new PrecomputedText.Params.Builder(paint(Locale.US))
                .setBreakStrategy(1).setHyphenationFrequency(0).setTextDirection(LTR).build()));
        assertNotEquals(params, new TextLayoutParams(paint(Locale.GERMANY), LTR, 1, 0));
        assertNotEquals(params, new TextLayoutParams(paint(Locale.US), RTL, 1, 0));
        assertNotEquals(params, new TextLayoutParams(paint(Locale.US), LTR, 2, 0));
    }
}
