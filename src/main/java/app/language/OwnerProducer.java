package app.language;

import androidx.fragment.app.FragmentProducer;

import kotlin.jvm.functions.Function0;

/** The view-model owner of Fragment.viewModels(): what the owner lambda returns. */
public final class OwnerProducer implements Function0<Object> {
    public final int type;
    public final FragmentProducer owner;

    public OwnerProducer(FragmentProducer owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return owner.invoke();
    }
}
