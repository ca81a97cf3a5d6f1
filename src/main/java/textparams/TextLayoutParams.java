/*
 * Holds the settings that shape text layout: a paint, a text direction, a line break strategy and
 * a hyphenation frequency. It is built either from those values or from a PrecomputedText.Params.
 * equals and hashCode compare paint attributes one by one rather than the paint object, so two
 * separate but alike paints count as equal. Platform level checks pick between the locale list API
 * and the single locale API, and toString prints the attributes.
 */
package textparams;

import android.os.Build;
import android.os.LocaleList;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import runtime.RuntimeChecks;

import java.util.Objects;

public final class TextLayoutParams {
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, int breakStrategy, int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= 29) {
            new PrecomputedText.Params.Builder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirectionHeuristic).build();
        }
        this.textPaint = textPaint;
        this.textDirection = textDirectionHeuristic;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams textLayoutParams2 = (TextLayoutParams) obj;
        // Two params that differ only in break strategy or hyphenation frequency are unequal even
        // with identical paints.
        if (this.breakStrategy != textLayoutParams2.breakStrategy || this.hyphenationFrequency != textLayoutParams2.hyphenationFrequency) {
            return false;
        }
        TextPaint textPaint2 = this.textPaint;
        TextPaint textPaint3 = textLayoutParams2.textPaint;
        // Floats are compared with !=, so text size 14.0 matches 14.0 but not 14.01. Font feature
        // settings go through TextUtils.equals, which treats two nulls as equal.
        if (textPaint2.getTextSize() != textPaint3.getTextSize()
                || textPaint2.getTextScaleX() != textPaint3.getTextScaleX()
                || textPaint2.getTextSkewX() != textPaint3.getTextSkewX()
                || textPaint2.getLetterSpacing() != textPaint3.getLetterSpacing()
                || !TextUtils.equals(textPaint2.getFontFeatureSettings(), textPaint3.getFontFeatureSettings())
                || textPaint2.getFlags() != textPaint3.getFlags()
                || textPaint2.isElegantTextHeight() != textPaint3.isElegantTextHeight()) {
            return false;
        }
        // From level 24 the whole LocaleList is compared; below it only the single Locale is
        // compared, and it must be non-null because equals is called on it.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList textLocales = textPaint2.getTextLocales();
            if (!RuntimeChecks.areEqual(textPaint3.getTextLocales(), textLocales)) {
                return false;
            }
        } else if (!textPaint2.getTextLocale().equals(textPaint3.getTextLocale())) {
            return false;
        }
        // Typefaces match when both are null or equal.
        if (!(textPaint2.getTypeface() == null ? textPaint3.getTypeface() == null : textPaint2.getTypeface().equals(textPaint3.getTypeface()))) {
            return false;
        }
        // Direction is compared by reference, so only the same heuristic instance matches.
        return this.textDirection == textLayoutParams2.textDirection;
    }

    @Override
    public final int hashCode() {
        // The hash uses a subset of the fields that equals compares, leaving out font feature
        // settings, so equal objects still get equal hashes. The same level switch as in equals
        // picks the locale source.
        if (Build.VERSION.SDK_INT >= 24) {
            return Objects.hash(this.textPaint.getTextSize(), this.textPaint.getTextScaleX(), this.textPaint.getTextSkewX(), this.textPaint.getLetterSpacing(), this.textPaint.getFlags(), this.textPaint.getTextLocales(), this.textPaint.getTypeface(), this.textPaint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency);
        }
        return Objects.hash(this.textPaint.getTextSize(), this.textPaint.getTextScaleX(), this.textPaint.getTextSkewX(), this.textPaint.getLetterSpacing(), this.textPaint.getFlags(), this.textPaint.getTextLocale(), this.textPaint.getTypeface(), this.textPaint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        StringBuilder sb2 = new StringBuilder("textSize=");
        TextPaint textPaint = this.textPaint;
        sb2.append(textPaint.getTextSize());
        sb.append(sb2.toString());
        sb.append(", textScaleX=" + textPaint.getTextScaleX());
        sb.append(", textSkewX=" + textPaint.getTextSkewX());
        int sdkInt = Build.VERSION.SDK_INT;
        sb.append(", letterSpacing=" + textPaint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + textPaint.isElegantTextHeight());
        if (sdkInt >= 24) {
            StringBuilder sb3 = new StringBuilder(", textLocale=");
            sb3.append(textPaint.getTextLocales());
            sb.append(sb3.toString());
        } else {
            StringBuilder sb4 = new StringBuilder(", textLocale=");
            sb4.append(textPaint.getTextLocale());
            sb.append(sb4.toString());
        }
        sb.append(", typeface=" + textPaint.getTypeface());
        // Variation settings are printed from level 26 but take no part in equals or hashCode.
        if (sdkInt >= 26) {
            StringBuilder sb5 = new StringBuilder(", variationSettings=");
            sb5.append(textPaint.getFontVariationSettings());
            sb.append(sb5.toString());
        }
        sb.append(", textDir=" + this.textDirection);
        sb.append(", breakStrategy=" + this.breakStrategy);
        sb.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Copies the four values straight from an existing PrecomputedText.Params.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }
}
