/*
 * Handles button clicks on the customize screen, and the type given at construction decides the
 * action. Type 0 asks the fragment to save its custom alphabet, and any other type adds one empty
 * row pair. Adding a pair clears focus, appends an empty string to both value lists of the view
 * model, and then adds a matching latin row and cyrillic row to the layouts.
 */
package app.loader;

import android.app.Activity;
import android.view.View;

import at.elnera.serbianlatintocyrillic.customize.CustomizeFragment;

import runtime.RuntimeChecks;
import viewbinding.CustomizeBinding;

import java.util.List;

public final class CustomizeClickListener implements View.OnClickListener {
    public final int type;
    public final CustomizeFragment fragment;

    public CustomizeClickListener(CustomizeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CustomizeFragment fragment = this.fragment;
        switch (this.type) {
            case 0: {
                int defaultValue = CustomizeFragment.DEFAULT_VALUE;
                RuntimeChecks.checkParameterNotNull(fragment, "this$0");
                fragment.saveCustomAlphabet();
                return;
            }
            default: {
                int defaultValue = CustomizeFragment.DEFAULT_VALUE;
                RuntimeChecks.checkParameterNotNull(fragment, "this$0");
                Activity activity = fragment.l();
                if (activity != null) {
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus != null) {
                        currentFocus.clearFocus();
                    }
                }
                // Append an empty entry to both lists and show a row for each.
                CustomizeViewModel viewModel = fragment.getViewModel();
                // The list held by the LiveData is changed in place without setValue, so its
                // observers are not notified; that is why the rows are added by hand below.
                List list = (List) viewModel.latinValues.getValue();
                if (list != null) {
                    list.add("");
                }
                List list2 = (List) viewModel.cyrillicValues.getValue();
                if (list2 != null) {
                    list2.add("");
                }
                CustomizeBinding binding = fragment.binding;
                if (binding != null) {
                    // The new row's index is the child count before adding. For example, 3
                    // existing rows give index 3, which is the position of the string just
                    // appended when the layout and the list had the same length.
                    fragment.addLatinRow(binding.latinLayout.getChildCount(), "");
                    CustomizeBinding binding2 = fragment.binding;
                    if (binding2 != null) {
                        fragment.addCyrillicRow(binding2.cyrillicLayout.getChildCount(), "");
                        return;
                    }
                    // A missing binding ends in an error from throwUninitializedProperty rather
                    // than being skipped.
                    RuntimeChecks.throwUninitializedProperty("binding");
                    throw null;
                }
                RuntimeChecks.throwUninitializedProperty("binding");
                throw null;
            }
        }
    }
}
