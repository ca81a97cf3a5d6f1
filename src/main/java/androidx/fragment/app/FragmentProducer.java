/*
 * Hands back the fragment it was built with as the view-model owner. OwnerProducer wraps one of
 * these and returns that same fragment.
 */
package androidx.fragment.app;

import kotlin.jvm.functions.Function0;

/** The owner lambda of Fragment.viewModels(): the fragment itself. */
public final class FragmentProducer implements Function0<Object> {
    public final int type;
    public final Fragment fragment;

    public FragmentProducer(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
