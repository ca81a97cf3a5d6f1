/*
 * Builds creation extras from the lazy owner. When the owner has a default factory, its default
 * creation extras are used. Otherwise the result is CreationExtras.Empty.
 */
package app.language;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** The owner's default creation extras, or none. */
public final class ExtrasProducer implements Function0<Object> {
    public final int type;
    public final Lazy owner;

    public ExtrasProducer(Lazy owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Reading the Lazy here means the owner is resolved only when extras are first requested,
        // not when this producer is built.
        final Object o = owner.getValue();
        return o instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) o).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
