// Stand-in for androidx.fragment.app.FragmentManager (R8 name r0_2): runs transactions (a_2) into container views,
// moves its fragments with the host activity's lifecycle and registers its back callback (h) with the activity.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;

import compat.CompatActivity;

public final class r0_2 {
    public OnBackPressedDispatcher g;
    public j0_2 h;
    final CompatActivity activity;
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<a_2> pending = new ArrayList<>();
    Lifecycle.State state = Lifecycle.State.INITIALIZED;

    public r0_2(CompatActivity activity) {
        this.activity = activity;
        this.g = activity.onBackPressedDispatcher;
        this.h = new j0_2(this);
        g.addCallback(activity, h);
        activity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            state = event.getTargetState();
            x(true);
            for (Fragment f : new ArrayList<>(added)) f.moveTo(state);
        });
    }

    /** findFragmentByTag. */
    public Fragment B(String tag) {
        for (Fragment f : added) {
            if (tag.equals(f.tag)) return f;
        }
        return null;
    }

    /** Runs the pending transactions; true when there were any. */
    public boolean x(boolean allowStateLoss) {
        boolean ran = !pending.isEmpty();
        while (!pending.isEmpty()) pending.remove(0).run();
        return ran;
    }

    /** popBackStackImmediate: no transaction of the app goes on a back stack, so nothing is popped. */
    public boolean O() {
        x(true);
        return false;
    }

    /** A {@code <fragment>} tag: the fragment is created at once and its view goes into the inflated layout. */
    public View inflated(Fragment f, ViewGroup parent, int id, String tag) {
        f.activity = activity;
        f.tag = tag;
        f.id = id;
        added.add(f);
        View v = f.create(parent, false);
        if (id != View.NO_ID) v.setId(id);
        f.moveTo(state);
        return v;
    }
}
