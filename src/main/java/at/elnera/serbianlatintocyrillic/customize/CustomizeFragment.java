/*
 * Lets the user edit a custom alphabet as matching columns of Cyrillic and Latin text rows, and
 * save it. C inflates fragment_customize into a CustomizeBinding. onViewCreated reads the "lang"
 * extra from the host activity and either applies it to the CustomizeViewModel or waits for the
 * model's ready value. It then observes the two value lists and the changed, saved and dirty
 * states. Each row added is a length-capped EditText with a ListTextWatcher built from its index.
 * Saving asks first when both stored custom values already hold text.
 */
package at.elnera.serbianlatintocyrillic.customize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.i0_2;
import androidx.fragment.app.FragmentProducer;
import androidx.lifecycle.ViewModelLazy;

import at.elnera.serbianlatintocyrillic.R;

import app.converter.MenuObserver;

import app.language.ExtrasProducer;
import app.language.FactoryProducer;
import app.language.OwnerProducer;
import app.language.StoreProducer;

import app.loader.CustomizeDialogClickListener;
import app.loader.CustomizeObserver;
import app.loader.CustomizeViewModel;
import app.loader.ListTextWatcher;
import app.loader.NoOpDialogClickListener;

import viewbinding.CustomizeBinding;

import dialog.DialogParams;

import helpers.Helpers;

import java.util.Arrays;

import kotlin.Lazy;

import androidx.core.view.MenuProvider;

import prefs.PreferenceNames;

import reflection.ClassReferences;

import runtime.RuntimeChecks;

public final class CustomizeFragment extends Fragment implements MenuProvider {
    @SuppressWarnings("unused")
    public static final int DEFAULT_VALUE = 0;

    /**
     * Resolved on the first getViewModel call through the three producers the constructor builds
     * from one shared lazy value.
     */
    public final ViewModelLazy viewModel;
    /**
     * Set by C; both add-row methods throw while it is still unset.
     */
    public CustomizeBinding binding;

    public CustomizeFragment() {
        final Lazy role = Helpers.lazy(new OwnerProducer(new FragmentProducer(2, this), 1));
        this.viewModel = Helpers.viewModelLazy(this, ClassReferences.of(CustomizeViewModel.class), new StoreProducer(role, 1), new ExtrasProducer(role, 1), new FactoryProducer(this, role, 1));
    }

    /**
     * Checks each required child in turn and updates missingId first, so the exception names the
     * first view that is absent. For example, a missing save_button after the other three were
     * found reports save_button.
     */
    @Override
    public final View C(LayoutInflater inflater, ViewGroup container) {
        RuntimeChecks.checkParameterNotNull(inflater, "inflater");
        O().c.f(this, t());

        View view = inflater.inflate(R.layout.fragment_customize, container, false);
        int missingId = R.id.add_row_button;
        final Button addRowButton = (Button) Helpers.findChildViewById(view, missingId);
        if (addRowButton != null) {
            missingId = R.id.customize_cyrillic;
            final LinearLayout cyrillic = (LinearLayout) Helpers.findChildViewById(view, missingId);
            if (cyrillic != null) {
                missingId = R.id.customize_latin;
                final LinearLayout latin = (LinearLayout) Helpers.findChildViewById(view, missingId);
                if (latin != null) {
                    missingId = R.id.save_button;
                    final Button saveButton = (Button) Helpers.findChildViewById(view, missingId);
                    if (saveButton != null) {
                        // The root must be a NestedScrollView, or the cast throws.
                        NestedScrollView nestedScrollView = (NestedScrollView) view;
                        this.binding = new CustomizeBinding(nestedScrollView, addRowButton, cyrillic, latin, saveButton);
                        return nestedScrollView;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * The language is null when there is no activity, when the activity has no intent, or when the
     * intent lacks "lang", as when AlphabetFragment passed a null language.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        final String language;
        final Activity activity = this.l();
        Intent intent;
        if (activity != null && (intent = activity.getIntent()) != null) {
            language = intent.getStringExtra("lang");
        } else {
            language = null;
        }

        // Without a language the fragment waits on ready through CustomizeObserver 0; with one it
        // calls applyLanguage directly and never observes ready.
        if (language == null) {
            getViewModel().ready.observe(this.t(), new CustomizeObserver(this, 0));
        } else {
            getViewModel().applyLanguage(this.Q(), language);
        }

        // The Latin and Cyrillic lists each get their own CustomizeObserver, told apart by the
        // second argument.
        getViewModel().latinValues.observe(this.t(), new CustomizeObserver(this, 1));
        getViewModel().cyrillicValues.observe(this.t(), new CustomizeObserver(this, 2));

        getViewModel().changed.observe(this.t(), new CustomizeObserver(this, 3));

        getViewModel().saved.observe(this.t(), new CustomizeObserver(this, 4));
        getViewModel().dirty.observe(this.t(), new CustomizeObserver(this, 5));
    }

    /**
     * Appends one Cyrillic row at the end of cyrillicLayout, limited to a single character. The
     * index goes only to the row's ListTextWatcher and does not set the row's position in the
     * layout.
     */
    public final void addCyrillicRow(final int index, final String value) {
        final CustomizeBinding b = this.binding;
        if (b == null) {
            RuntimeChecks.throwUninitializedProperty("binding");
            throw null;
        }

        final EditText row = new EditText(n());
        row.setText(value);

        // Set maximum number of characters
        final InputFilter[] filters = row.getFilters();
        RuntimeChecks.checkExpressionNotNull(filters, "getFilters(...)");
        // The length filter is added after any filters the EditText already has, rather than
        // replacing them. Typing or pasting "ab" keeps only "a".
        final InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(1);
        final int length = filters.length;
        // Arrays.copyOf keeps the runtime type InputFilter[], so the cast in setFilters succeeds;
        // the extra slot starts null until it is filled on the next line.
        final Object[] value1 = Arrays.copyOf(filters, length + 1);
        value1[length] = lengthFilter;
        row.setFilters((InputFilter[]) value1);

        row.addTextChangedListener(new ListTextWatcher(this, index, 0));
        row.setHint(row.getContext().getString(R.string.customize_cyrillic_hint));
        row.setSingleLine();
        row.setEllipsize(TextUtils.TruncateAt.END);
        b.cyrillicLayout.addView(row);
    }

    /**
     * Works like addCyrillicRow but adds to latinLayout with a two-character limit and passes 1
     * instead of 0 to ListTextWatcher. Pasting "abc" keeps "ab".
     */
    public final void addLatinRow(final int index, final String value) {
        final CustomizeBinding b = this.binding;
        if (b == null) {
            RuntimeChecks.throwUninitializedProperty("binding");
            throw null;
        }

        final EditText row = new EditText(n());
        row.setText(value);

        // Set maximum number of characters
        final InputFilter[] filters = row.getFilters();
        RuntimeChecks.checkExpressionNotNull(filters, "getFilters(...)");
        final InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(2);
        final int length = filters.length;
        final Object[] value1 = Arrays.copyOf(filters, length + 1);
        value1[length] = lengthFilter;
        row.setFilters((InputFilter[]) value1);

        row.addTextChangedListener(new ListTextWatcher(this, index, 1));
        row.setHint(row.getContext().getString(R.string.customize_latin_hint));
        row.setSingleLine();
        row.setEllipsize(TextUtils.TruncateAt.END);
        b.latinLayout.addView(row);
    }

    public final CustomizeViewModel getViewModel() {
        return (CustomizeViewModel) this.viewModel.getValue();
    }

    /**
     * Runs from the save menu item. The overwrite dialog appears only when both stored custom
     * values are non-empty, so if only one side was saved, it is overwritten without asking.
     */
    public final void saveCustomAlphabet() {
        // Remove focus from the currently focused view
        final Activity activity = l();

        if (activity != null) {
            final View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.clearFocus();
            }
        }

        final Context context = Q();
        final SharedPreferences sharedPreferences = context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE);
        // A missing key reads as the empty default and counts as no custom value.
        final String customLatin = sharedPreferences.getString("customLatin", "");
        final boolean hasCustomLatin = customLatin != null && customLatin.length() != 0;

        final String customCyrillic = sharedPreferences.getString("customCyrillic", "");
        boolean hasCustomCyrillic = customCyrillic != null && customCyrillic.length() != 0;

        // Ask before overwriting an existing custom alphabet
        if (hasCustomLatin && hasCustomCyrillic) {
            final i0_2 builder = new i0_2(Q());

            final String title = getString(R.string.customize_overwrite_warning_title);
            DialogParams alert = builder.b;
            alert.title = title;

            // The OK label is paired with a CustomizeDialogClickListener and the cancel label with
            // a NoOpDialogClickListener.
            builder.f(getString(R.string.customize_overwrite_warning_ok), new CustomizeDialogClickListener(this, 2));
            builder.e(getString(R.string.customize_overwrite_warning_cancel), new NoOpDialogClickListener(0));

            builder.g();
        } else {
            // With no complete stored custom alphabet, the entries are saved at once without a
            // prompt.
            getViewModel().saveCustomEntries(Q());
        }
    }

    /**
     * Each time the menu is created, a new MenuObserver holding that menu instance is attached to
     * dirty.
     */
    @Override
    public final void onCreateMenu(final Menu menu, final MenuInflater menuInflater) {
        RuntimeChecks.checkParameterNotNull(menu, "menu");
        RuntimeChecks.checkParameterNotNull(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.customize_menu, menu);

        getViewModel().dirty.observe(this.t(), new MenuObserver(2, menu));
    }

    @Override
    public final void onPrepareMenu(final Menu menu) {
    }

    @Override
    public final void onMenuClosed(final Menu menu) {
    }

    /**
     * Only the save item is handled; any other ID returns false so it can be handled elsewhere.
     */
    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        RuntimeChecks.checkParameterNotNull(menuItem, "menuItem");

        if (menuItem.getItemId() == R.id.menu_save_custom) {
            this.saveCustomAlphabet();

            return true;
        }

        return false;
    }
}
