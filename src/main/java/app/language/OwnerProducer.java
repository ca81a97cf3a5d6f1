package app.language;

import androidx.fragment.app.i1_2;

import kotlin.jvm.functions.Function0;

/** The view-model owner of Fragment.viewModels(): what the owner lambda returns. */
public final class OwnerProducer implements Function0<Object> {
    public final int type;
    public final i1_2 owner;

    public OwnerProducer(i1_2 owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return owner.invoke();
    }
}
