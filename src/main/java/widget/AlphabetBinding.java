/*
 * Holds the alphabet screen's views, which AlphabetObserver fills. alphabetName gets the name,
 * alphabetC the Cyrillic letters and alphabetL the Latin ones. The guideline is kept beside them,
 * and every field is final and set by the constructor.
 */
package widget;

import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

/** Views of fragment_alphabet; the root comes twice, as the root and as the scroll view. */
public final class AlphabetBinding {
    public final NestedScrollView root;
    public final TextView alphabetC;
    public final TextView alphabetL;
    public final TextView alphabetName;
    public final Guideline guideline;
    public final NestedScrollView scrollView;

    public AlphabetBinding(NestedScrollView root, TextView alphabetC, TextView alphabetL, TextView alphabetName, Guideline guideline, NestedScrollView scrollView) {
        this.root = root;
        this.alphabetC = alphabetC;
        this.alphabetL = alphabetL;
        this.alphabetName = alphabetName;
        this.guideline = guideline;
        this.scrollView = scrollView;
    }
}
