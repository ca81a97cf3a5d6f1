// Stand-in for the fragment library's special-effects operation whose a() (cancel) the merged cancel listener runs.
package androidx.fragment.app;

public interface m1_2 {
    void a();
}
