// Stand-in for androidx.activity's OnBackPressedDispatcher lambdas: type 0 re-syncs the system back callback (c()),
// type 1 dispatches a back press (b()).
package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class p implements Function0<Unit> {
    public final OnBackPressedDispatcher a;
    public final int b;

    public p(OnBackPressedDispatcher dispatcher, int type) {
        this.a = dispatcher;
        this.b = type;
    }

    @Override
    public Unit invoke() {
        if (b == 0) {
            a.c();
        } else {
            a.b();
        }
        return Unit.INSTANCE;
    }
}
