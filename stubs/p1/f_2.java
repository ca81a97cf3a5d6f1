// Stand-in for AndroidRate's DefaultDialogManager: the rate dialog's context and its listeners
// (show, dismiss, rate, never, later) over the file androidrate_pref_file.
package p1;

import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.p0_2;

import h2.o_2;

import java.lang.ref.WeakReference;

import u0.o1_2;

public final class f_2 {
    public static WeakReference<f_2> i;

    public Context c;
    /** The first showing is recorded. */
    public final DialogInterface.OnShowListener d;
    /** A dismissed dialog is no longer the tracker's shown dialog. */
    public final DialogInterface.OnDismissListener e;
    /** Rate: opens the store and asks no more. */
    public final DialogInterface.OnClickListener f;
    /** Never: asks no more. */
    public final DialogInterface.OnClickListener g;
    /** Later: asks again after the remind interval and launches. */
    public final DialogInterface.OnClickListener h;

    public f_2(Context context, p0_2 options, o1_2 store) {
        c = context;
        d = dialog -> {
            if (c.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE).getLong("androidrate_dialog_first_launch_time", 0L) == 0L) {
                o_2.f0(c).putLong("androidrate_dialog_first_launch_time", System.currentTimeMillis()).apply();
            }
        };
        e = dialog -> {
            if (b_2.k != null && b_2.k.i != null) {
                b_2.k.i.clear();
            }
        };
        f = (dialog, which) -> {
            c.startActivity(store.c[0]);
            o_2.f0(c).putBoolean("androidrate_is_agree_show_dialog", false).apply();
        };
        g = (dialog, which) -> o_2.f0(c).putBoolean("androidrate_is_agree_show_dialog", false).apply();
        h = (dialog, which) -> o_2.f0(c).putLong("androidrate_remind_interval", System.currentTimeMillis())
                .putInt("androidrate_remind_launches_number", o_2.V(c)).apply();
    }
}
