/*
 * Keeps a deque of back callbacks and sends each back press to the newest enabled one, or to a
 * fallback Runnable when none is enabled. On API 33 and above it also keeps a platform
 * OnBackInvokedCallback registered only while some callback is enabled. addCallback attaches a
 * lifecycle-bound cancellable to the given callback and then rechecks registration through c().
 * c() takes effect only once invokedDispatcher has been set, and f keeps registration and
 * unregistration to one call per change of state.
 */
package androidx.activity;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.fragment.app.j0_2;
import androidx.fragment.app.r0_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

import runtime.RuntimeChecks;

public final class OnBackPressedDispatcher {

    /**
     * Callbacks in insertion order; b() scans them from the end and c() from the start.
     */
    public final kotlin.collections.ArrayDeque b;

    public final Runnable a;
    /**
     * Created only on API 33 and above, so on older versions c() never registers anything.
     */
    public OnBackInvokedCallback d;
    public OnBackInvokedDispatcher invokedDispatcher;
    /**
     * True while d is registered with invokedDispatcher; c() compares it with the enabled state so
     * it acts only on a transition.
     */
    public boolean f;
    /**
     * Handed to each callback's c field in addCallback on API 33 and above.
     */
    public p c;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.a = fallbackOnBackPressed;
        this.b = new kotlin.collections.ArrayDeque();

        if (Build.VERSION.SDK_INT >= 33) {
            this.c = new p(this, 0);
            this.d = r_2.a.a(new p(this, 1));
        }
    }

    public final void addCallback(LifecycleOwner owner, j0_2 onBackPressedCallback) {
        RuntimeChecks.checkParameterNotNull(onBackPressedCallback, "onBackPressedCallback");
        Lifecycle lifecycle = owner.getLifecycle();
        // A destroyed owner never starts again, so the callback is not attached at all.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        OnBackPressedDispatcher$LifecycleOnBackPressedCancellable cancellableCallback = new OnBackPressedDispatcher$LifecycleOnBackPressedCancellable(this, lifecycle, onBackPressedCallback);
        onBackPressedCallback.b.add(cancellableCallback);

        if (Build.VERSION.SDK_INT >= 33) {
            c();
            onBackPressedCallback.c = this.c;
        }
    }

    // Hands the back press to the last enabled callback, otherwise to the fallback action.
    public final void b() {
        kotlin.collections.ArrayDeque callbacks = this.b;
        // Walks backwards from index callbacks.size(), so the most recently added enabled callback wins
        // over older ones.
        ListIterator iterator = callbacks.listIterator(callbacks.size());
        Object obj = null;
        while (true) {
            if (iterator.hasPrevious()) {
                Object previous = iterator.previous();
                j0_2 onBackPressedCallback = (j0_2) previous;
                // Field a works as the enabled flag, and disabled callbacks are passed over.
                if (onBackPressedCallback.a) {
                    obj = previous;
                    break;
                }
            } else {
                break;
            }
        }
        j0_2 onBackPressedCallback2 = (j0_2) obj;
        if (onBackPressedCallback2 != null) {
            r0_2 fragmentManager = onBackPressedCallback2.d;
            fragmentManager.x(true);
            if (fragmentManager.h.a) {
                fragmentManager.O();
                return;
            } else {
                fragmentManager.g.b();
                return;
            }
        }

        // Reached only when no callback is enabled, an empty deque included; a null fallback makes
        // the press do nothing.
        Runnable runnable = this.a;
        if (runnable != null) {
            runnable.run();
        }
    }

    // Keeps the system back callback registered only while at least one callback is enabled.
    public final void c() {
        kotlin.collections.ArrayDeque callbacks = this.b;
        boolean anyEnabled = false;
        // With an empty deque anyEnabled stays false, which unregisters d if it is currently
        // registered.
        if (!(callbacks instanceof Collection) || !callbacks.isEmpty()) {
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                j0_2 callback = (j0_2) iterator.next();
                if (callback.a) {
                    anyEnabled = true;
                    break;
                }
            }
        }

        // While invokedDispatcher or d is null, the flag is computed and nothing changes.
        OnBackInvokedDispatcher dispatcher = this.invokedDispatcher;
        if (dispatcher != null) {
            OnBackInvokedCallback callback2 = this.d;
            if (callback2 != null) {
                r_2 api33Impl = r_2.a;
                // Example: with f false and one enabled callback, b registers d (passing 0) and
                // sets f to true; a repeat call in the same state matches neither branch.
                if (anyEnabled && !this.f) {
                    api33Impl.b(dispatcher, 0, callback2);
                    this.f = true;
                } else if (!anyEnabled && this.f) {
                    api33Impl.c(dispatcher, callback2);
                    this.f = false;
                }
            }
        }
    }
}
