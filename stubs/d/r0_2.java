// Stand-in for androidx.core.view.inputmethod.InputContentInfoCompat: content an input method offers, over impl b.
package d;

import ui.settings.g_2;

public final class r0_2 {
    public final g_2 b;

    public r0_2(g_2 impl) {
        this.b = impl;
    }
}
