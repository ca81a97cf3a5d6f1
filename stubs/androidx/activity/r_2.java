// Stand-in for androidx.activity's Api33Impl: creates, registers and unregisters the platform OnBackInvokedCallback.
package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class r_2 {
    public static final r_2 a = new r_2();

    public final OnBackInvokedCallback a(Function0<Unit> onBackInvoked) {
        return onBackInvoked::invoke;
    }

    public final void b(OnBackInvokedDispatcher dispatcher, int priority, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(priority, callback);
    }

    public final void c(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.unregisterOnBackInvokedCallback(callback);
    }
}
