/*
 * Chooses the view-model factory from the lazy owner's default factory when the owner has one.
 * Otherwise it falls back to the fragment's own default factory, so an owner without defaults
 * still yields a factory.
 */
package app.language;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** The owner's default view-model factory, else the fragment's. */
public final class FactoryProducer implements Function0<Object> {
    public final int type;
    public final Fragment fragment;
    public final Lazy owner;

    public FactoryProducer(Fragment fragment, Lazy owner, int type) {
        this.type = type;
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The owner is resolved only at invocation, so building the producer does not create it.
        final Object o = owner.getValue();
        return o instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) o).getDefaultViewModelProviderFactory() : fragment.getDefaultViewModelProviderFactory();
    }
}
