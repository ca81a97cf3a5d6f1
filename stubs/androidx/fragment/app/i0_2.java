// Stand-in for appcompat's AlertDialog.Builder (R8 name i0_2): fills a dialog.DialogParams (b) and shows it as a
// platform AlertDialog; e = negative button, f = positive button, g = show.
package androidx.fragment.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import dialog.DialogParams;

public final class i0_2 {
    public final DialogParams b = new DialogParams();
    private final Context context;

    public i0_2(Context context) {
        this.context = context;
    }

    public i0_2 e(CharSequence text, DialogInterface.OnClickListener listener) {
        b.negativeText = text;
        b.negativeListener = listener;
        return this;
    }

    public i0_2 f(CharSequence text, DialogInterface.OnClickListener listener) {
        b.positiveText = text;
        b.positiveListener = listener;
        return this;
    }

    /**
     * Builds and shows a platform android.app.AlertDialog, where the appcompat builder's show()
     * returns appcompat's AlertDialog.
     */
    public AlertDialog g() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(b.title)
                .setMessage(b.message)
                .setOnCancelListener(b.onCancelListener)
                .setOnDismissListener(b.onDismissListener);
        if (b.items != null) builder.setItems(b.items, b.onItemClickListener);
        if (b.positiveText != null) builder.setPositiveButton(b.positiveText, b.positiveListener);
        if (b.negativeText != null) builder.setNegativeButton(b.negativeText, b.negativeListener);
        return builder.show();
    }
}
