// Stand-in for androidx.activity's OnBackPressedDispatcher.LifecycleOnBackPressedCancellable, top-level under the
// name the dispatcher spells: the callback is in the dispatcher while its owner is started, dropped on destroy.
package androidx.activity;

import androidx.fragment.app.j0_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class OnBackPressedDispatcher$LifecycleOnBackPressedCancellable implements LifecycleEventObserver {
    public final OnBackPressedDispatcher a;
    public final Lifecycle b;
    public final j0_2 c;

    public OnBackPressedDispatcher$LifecycleOnBackPressedCancellable(OnBackPressedDispatcher dispatcher, Lifecycle lifecycle, j0_2 callback) {
        this.a = dispatcher;
        this.b = lifecycle;
        this.c = callback;
        lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            a.b.addLast(c);
            a.c();
        } else if (event == Lifecycle.Event.ON_STOP) {
            a.b.remove(c);
            a.c();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            b.removeObserver(this);
            c.b.remove(this);
        }
    }
}
