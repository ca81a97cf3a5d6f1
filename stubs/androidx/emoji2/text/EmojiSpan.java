// Stand-in for androidx.emoji2.text.EmojiSpan: the replacement span emoji2 puts over one emoji.
package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

public abstract class EmojiSpan extends ReplacementSpan {
}
