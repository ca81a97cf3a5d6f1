// Stand-in for the FragmentManager's OnBackPressedCallback (R8 name j0_2): a enabled, b its cancellables,
// c the dispatcher's enabled-changed hook, d the manager whose back stack it pops.
package androidx.fragment.app;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public final class j0_2 {
    public boolean a;
    public final List b = new CopyOnWriteArrayList();
    public Function0 c;
    public r0_2 d;

    public j0_2(r0_2 manager) {
        this.d = manager;
    }
}
