package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * Adds no members to v_2; implementing it only requires v_2.
 */
public interface u_2 extends LifecycleOwner {
}
