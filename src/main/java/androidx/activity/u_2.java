package androidx.activity;

import androidx.lifecycle.v_2;

/**
 * Adds no members to v_2; implementing it only requires v_2.
 */
public interface u_2 extends v_2 {
}
