// Stand-in for emoji2's PrecomputedTextCompat API-29 helpers: a Params builder over a paint, and its build().
package androidx.emoji2.text;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class b_2 {
    public static PrecomputedText.Params.Builder h(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static PrecomputedText.Params o(PrecomputedText.Params.Builder builder) {
        return builder.build();
    }
}
