/*
 * Checks that TextLayoutParams is compared by its paint attributes and layout settings. Params
 * built from equal paints, direction, break strategy 1 and hyphenation frequency 0 are equal and
 * hash alike, also when built from a PrecomputedText.Params carrying the same values. A different
 * locale or text direction makes them unequal.
 */
package textparams;

import static android.text.TextDirectionHeuristics.LTR;
import static android.text.TextDirectionHeuristics.RTL;
import static org.junit.Assert.*;

import android.text.*;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextLayoutParamsTest {
    private static TextLayoutParams params(Locale locale, TextDirectionHeuristic dir) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(14);
        paint.setTextLocale(locale);
        return new TextLayoutParams(paint, dir, 1, 0);
    }

    @Test
    public void paramsCompareByPaintAttributes() {
        TextLayoutParams params = params(Locale.US, LTR);
        assertEquals(params, params(Locale.US, LTR));
        assertEquals(params.hashCode(), params(Locale.US, LTR).hashCode());
        // The Params route must yield the same value as the four-argument constructor when
        // strategy, frequency and direction match.
        assertEquals(params, new TextLayoutParams(new PrecomputedText.Params.Builder(params(Locale.US, LTR).textPaint)
                .setBreakStrategy(1).setHyphenationFrequency(0).setTextDirection(LTR).build()));
        assertNotEquals(params, params(Locale.GERMANY, LTR));
        assertNotEquals(params, params(Locale.US, RTL));
    }
}
