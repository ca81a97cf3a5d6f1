// Stand-in for the androidx.activity host type ResultContract accepts as a constructor argument (no member is used).
package androidx.activity;

public interface g_2 {
}
