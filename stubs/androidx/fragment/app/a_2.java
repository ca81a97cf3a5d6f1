// Stand-in for androidx.fragment.app.BackStackRecord (R8 name a_2): e adds an op (2 = replace), d commits it;
// the manager runs it at once when its activity is created, otherwise when the activity gets created.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class a_2 {
    private final r0_2 manager;
    private final ArrayList<Op> ops = new ArrayList<>();

    public a_2(r0_2 manager) {
        this.manager = manager;
    }

    public void e(int containerId, Fragment fragment, String tag, int op) {
        ops.add(new Op(containerId, fragment, tag, op));
    }

    /** commit: returns -1, as the library does for a transaction that is not on the back stack. */
    public int d(boolean allowStateLoss) {
        manager.pending.add(this);
        if (manager.state.isAtLeast(Lifecycle.State.CREATED)) manager.x(true);
        return -1;
    }

    void run() {
        for (Op op : ops) {
            if (op.cmd == 2) {
                for (Fragment old : new ArrayList<>(manager.added)) {
                    if (old.containerId == op.containerId) {
                        manager.added.remove(old);
                        old.moveTo(Lifecycle.State.DESTROYED);
                    }
                }
            }
            op.fragment.activity = manager.activity;
            op.fragment.containerId = op.containerId;
            op.fragment.tag = op.tag;
            manager.added.add(op.fragment);
            op.fragment.moveTo(manager.state);
        }
    }

    private static final class Op {
        final int containerId;
        final Fragment fragment;
        final String tag;
        final int cmd;

        Op(int containerId, Fragment fragment, String tag, int cmd) {
            this.containerId = containerId;
            this.fragment = fragment;
            this.tag = tag;
            this.cmd = cmd;
        }
    }
}
