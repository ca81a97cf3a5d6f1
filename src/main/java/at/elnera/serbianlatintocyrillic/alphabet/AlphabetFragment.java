/*
 * Shows the chosen alphabet's name with its Cyrillic and Latin letters, and refreshes them when
 * the relevant settings change. C inflates fragment_alphabet into an AlphabetBinding.
 * onViewCreated attaches an AlphabetObserver to three view-model LiveData values and listens to
 * the default SharedPreferences. G starts loading on the IO dispatcher. A change to the chosen
 * language or to either custom alphabet only sets needsReload, so the next G restores the language
 * before loading the text. The menu opens an alphabet chooser or CustomizeActivity.
 */
package at.elnera.serbianlatintocyrillic.alphabet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentProducer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import at.elnera.serbianlatintocyrillic.R;
import at.elnera.serbianlatintocyrillic.customize.CustomizeActivity;

import app.language.AlphabetObserver;
import app.language.AlphabetViewModel;
import app.language.ExtrasProducer;
import app.language.FactoryProducer;
import app.language.LoadLocalizedTextContinuationKt;
import app.language.OwnerProducer;
import app.language.RestoreLanguageContinuationKt;
import app.language.StoreProducer;

import androidx.core.view.MenuProvider;
import helpers.Helpers;

import kotlin.Lazy;
import kotlinx.coroutines.Dispatchers;

import runtime.RuntimeChecks;

import prefs.PreferenceNames;

import reflection.ClassReferences;

import util.Utils;

import widget.AlphabetBinding;

public final class AlphabetFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener, MenuProvider {
    @SuppressWarnings("unused")
    public static final int DEFAULT_VALUE = 0;

    public final ViewModelLazy viewModel;
    /**
     * Set by C once all four child views are found, and null until then.
     */
    public AlphabetBinding binding;

    /**
     * Set when a language or custom alphabet preference changes, so that the next start reloads it.
     */
    public boolean needsReload;

    public AlphabetFragment() {
        // The store, extras and factory producers below all take this one lazy value, so they
        // resolve from the same source.
        final Lazy role = Helpers.lazy(new OwnerProducer(new FragmentProducer(1, this), 0));
        this.viewModel = Helpers.viewModelLazy(this, ClassReferences.of(AlphabetViewModel.class), new StoreProducer(role, 0), new ExtrasProducer(role, 0), new FactoryProducer(this, role, 0));
    }

    /**
     * Looks up the child views one at a time and records each ID in missingId before its lookup,
     * so a failure reports the first absent view. For example, if alphabet_c and alphabet_l exist
     * but alphabet_name does not, the exception names alphabet_name.
     */
    @Override
    public final View C(LayoutInflater inflater, ViewGroup container) {
        RuntimeChecks.checkParameterNotNull(inflater, "inflater");
        O().c.f(this, t());

        View view = inflater.inflate(R.layout.fragment_alphabet, container, false);
        int missingId = R.id.alphabet_c;
        final TextView c = (TextView) Helpers.findChildViewById(view, missingId);
        if (c != null) {
            missingId = R.id.alphabet_l;
            final TextView l = (TextView) Helpers.findChildViewById(view, missingId);
            if (l != null) {
                missingId = R.id.alphabet_name;
                final TextView name = (TextView) Helpers.findChildViewById(view, missingId);
                if (name != null) {
                    missingId = R.id.guideline;
                    final Guideline guideline = (Guideline) Helpers.findChildViewById(view, missingId);
                    if (guideline != null) {
                        // The layout root must be a NestedScrollView, or the cast throws; it fills
                        // both the root slot and the scroll-view slot of the binding.
                        NestedScrollView nestedScrollView = (NestedScrollView) view;
                        this.binding = new AlphabetBinding(nestedScrollView, c, l, name, guideline, nestedScrollView);
                        return nestedScrollView;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Runs the pending restore, if there is one, then always loads the text for the language
     * stored under prefLanguageChosen, falling back to "serbian" when none is saved.
     */
    @Override
    public final void G() {
        this.C = true;

        if (needsReload) {
            // Cleared before launching, so one preference change triggers one restore even if G
            // runs again later.
            needsReload = false;

            final AlphabetViewModel vm = getViewModel();
            final Context index = this.Q();
            vm.getClass();

            // The restore and the load are separate coroutines on the IO dispatcher in the view
            // model's scope, launched restore first.
            RuntimeChecks.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), (scope, c) -> RestoreLanguageContinuationKt.restoreLanguage(vm, index, c), 2);
        }

        final AlphabetViewModel vm = getViewModel();
        final Context index = this.Q();
        vm.getClass();

        // The preference lookup sits inside the lambda, so it runs in the coroutine rather than
        // here.
        RuntimeChecks.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), (scope, c) -> LoadLocalizedTextContinuationKt.loadLocalizedText(vm, index, index.getSharedPreferences(PreferenceNames.defaultName(index), Context.MODE_PRIVATE).getString("prefLanguageChosen", "serbian"), c), 2);
    }

    /**
     * Registration here pairs with the removal in onDestroy; the listener only flips needsReload,
     * and the real work happens in G.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RuntimeChecks.checkParameterNotNull(view, "view");

        // Each of the three LiveData values gets its own AlphabetObserver, told apart by the
        // second argument 0, 1 or 2.
        getViewModel().alphabetName.observe(this.t(), new AlphabetObserver(this, 0));
        getViewModel().cyrillicLetters.observe(this.t(), new AlphabetObserver(this, 1));
        getViewModel().latinLetters.observe(this.t(), new AlphabetObserver(this, 2));

        final Context context = this.Q();
        context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final Context context = this.Q();
        context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
    }

    public final AlphabetViewModel getViewModel() {
        return (AlphabetViewModel) this.viewModel.getValue();
    }

    //region Options menu

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        RuntimeChecks.checkParameterNotNull(menu, "menu");
        RuntimeChecks.checkParameterNotNull(menuInflater, "menuInflater");
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.alphabet_menu, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        // Nothing to do here
    }

    /**
     * Handles the two menu items and returns false for any other ID, so other handlers can take
     * the event.
     */
    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        RuntimeChecks.checkParameterNotNull(menuItem, "menuItem");

        final int id = menuItem.getItemId();

        if (id == R.id.menu_change_alphabet) {
            Utils.showAlphabetChooser(this.Q(), new androidx.fragment.app.AlphabetChosenCallback(1, this));

            return true;
        } else if (id == R.id.menu_adapt_alphabet) {
            // The language value is null if the view model has not set it; CustomizeFragment then
            // waits for its ready value instead of applying a language.
            final Intent customize = new Intent(this.n(), CustomizeActivity.class);
            final String selected = getViewModel().language.getValue();
            customize.putExtra("lang", selected);
            this.startActivity(customize);

            return true;
        }

        return false;
    }

    @Override
    public final void onMenuClosed(Menu menu) {
    }

    //endregion

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key is ignored, and keys other than the three listed leave needsReload untouched,
        // so unrelated settings never cause a reload.
        if (key != null)
            switch (key) {
                case "prefLanguageChosen":
                case "customLatin":
                case "customCyrillic":
                    needsReload = true;
                    break;
            }
    }
}
