/*
 * Receives the alphabet key picked in the chooser dialog and launches saveLanguage with the
 * fragment's view model, context and that key on the view model's scope on the IO dispatcher. The
 * dialog's click returns at once while the save runs in the background.
 */
package androidx.fragment.app;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import app.language.AlphabetViewModel;
import app.language.SaveLanguageContinuationKt;

import at.elnera.serbianlatintocyrillic.alphabet.AlphabetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;

import runtime.RuntimeChecks;

/** The alphabet chooser's callback: stores the picked key and shows that alphabet. */
public final class AlphabetChosenCallback implements Function1<String, Unit> {
    public final int type;
    public final AlphabetFragment fragment;

    public AlphabetChosenCallback(int type, AlphabetFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(String key) {
        final AlphabetViewModel vm = fragment.getViewModel();
        // Read on the main thread at the pick, before the coroutine starts, so the background work
        // never calls into the fragment.
        final Context context = fragment.Q();
        // The lambda passes its continuation c to saveLanguage, so the save suspends inside the
        // launched coroutine and not in the click handler.
        RuntimeChecks.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), (scope, c) -> SaveLanguageContinuationKt.saveLanguage(vm, context, key, c), 2);
        return Unit.INSTANCE;
    }
}
