package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * Adds no members to LifecycleOwner; implementing it only requires LifecycleOwner.
 */
public interface u_2 extends LifecycleOwner {
}
