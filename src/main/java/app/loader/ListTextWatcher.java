/*
 * Copies the text of one edit field into the view model's list at a fixed row index. Type 0 writes
 * the cyrillic list and any other type writes the latin list. Only onTextChanged does work; the
 * other two callbacks are empty.
 */
package app.loader;

import android.text.Editable;
import android.text.TextWatcher;

import at.elnera.serbianlatintocyrillic.customize.CustomizeFragment;

import java.util.List;

public final class ListTextWatcher implements TextWatcher {
    public final int type;
    public final CustomizeFragment fragment;
    /**
     * Row position in the list, fixed at construction. It must stay below the list size, or set
     * throws IndexOutOfBoundsException.
     */
    public final int index;

    public ListTextWatcher(CustomizeFragment fragment, int index, int type) {
        this.type = type;
        this.fragment = fragment;
        this.index = index;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int index = this.index;
        CustomizeFragment fragment = this.fragment;
        switch (this.type) {
            case 0: {
                int defaultValue = CustomizeFragment.DEFAULT_VALUE;
                CustomizeViewModel viewModel = fragment.getViewModel();
                String valueOf = String.valueOf(charSequence);
                viewModel.getClass();
                List list = (List) viewModel.cyrillicValues.getValue();
                if (list != null) {
                    // The element is replaced in place without setValue, so observers of
                    // cyrillicValues are not called and typing does not trigger the row rebuild in
                    // CustomizeObserver.
                    list.set(index, valueOf);
                    return;
                }
                return;
            }
            default: {
                int defaultValue = CustomizeFragment.DEFAULT_VALUE;
                CustomizeViewModel viewModel = fragment.getViewModel();
                String valueOf = String.valueOf(charSequence);
                viewModel.getClass();
                List list = (List) viewModel.latinValues.getValue();
                if (list != null) {
                    list.set(index, valueOf);
                    return;
                }
                return;
            }
        }
    }
}
