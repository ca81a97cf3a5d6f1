// Stand-in for AndroidRate's AppRate (the rate tracker): one instance per application with the thresholds,
// store and dialog options the app sets, and the shown dialog.
package p1;

import android.app.Dialog;
import android.content.Context;
import android.util.ArrayMap;

import androidx.lifecycle.p0_2;

import java.lang.ref.WeakReference;

import u0.o1_2;

public final class b_2 {
    public static b_2 k;

    /** Custom event thresholds by event name. */
    public final ArrayMap<String, Short> a = new ArrayMap<>();
    public final Context b;
    public final p0_2 c = new p0_2();
    public final o1_2 d = new o1_2();
    /** Install age (ms), launches, remind interval (ms), launches after "later". */
    public long e;
    public short f;
    public long g;
    public short h;
    public WeakReference<Dialog> i;

    private b_2(Context context) {
        b = context.getApplicationContext();
    }

    /** The application's tracker (AppRate.with). */
    public static b_2 a(Context context) {
        if (k == null || k.b != context.getApplicationContext()) {
            k = new b_2(context);
        }
        return k;
    }
}
