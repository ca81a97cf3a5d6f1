/*
 * Returns the lazy owner's view-model store. The cast happens at invocation, so an owner that is
 * not a ViewModelStoreOwner throws ClassCastException only then.
 */
package app.language;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** The owner's view-model store. */
public final class StoreProducer implements Function0<Object> {
    public final int type;
    public final Lazy owner;

    public StoreProducer(Lazy owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }
}
