/*
 * Holds the customize screen's state: two lists of latin and cyrillic strings, plus LiveData flags
 * that the fragment observes. The lists start empty and listeners edit them in place.
 * applyLanguage hands a language and this view model to a coroutine on the IO dispatcher.
 * saveCustomEntries writes the complete pairs to shared preferences as JSON and then sets saved to
 * true.
 */
package app.loader;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.gson.Gson;

import kotlinx.coroutines.Dispatchers;
import prefs.PreferenceNames;
import runtime.RuntimeChecks;

import java.util.ArrayList;
import java.util.List;

public final class CustomizeViewModel extends ViewModel {
    public final MutableLiveData saved = new MutableLiveData();
    public final MutableLiveData ready = new MutableLiveData();
    public final MutableLiveData dirty = new MutableLiveData();
    public final MutableLiveData changed = new MutableLiveData();
    public final MutableLiveData latinValues;
    public final MutableLiveData cyrillicValues;

    public CustomizeViewModel() {
        MutableLiveData cyrillic = new MutableLiveData();
        cyrillic.setValue(new ArrayList<>());
        this.cyrillicValues = cyrillic;
        MutableLiveData latin = new MutableLiveData();
        latin.setValue(new ArrayList<>());
        this.latinValues = latin;
        // ready is true from construction; saved, dirty and changed start with no value.
        this.ready.setValue(Boolean.TRUE);
    }

    public final void applyLanguage(Context context, String lang) {
        RuntimeChecks.checkParameterNotNull(lang, "lang");
        // Only lang is null-checked. The coroutine runs in the view model scope, so it is
        // cancelled when the view model is cleared.
        RuntimeChecks.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), (scope, c) -> FileLoadCoroutineKt.FileLoadCoroutine(lang, context, this, c), 2);
    }

    // Stores only the pairs where both the latin and the cyrillic text are non-empty.
    public final void saveCustomEntries(Context context) {
        Iterable iterable = (List) this.latinValues.getValue();
        Object cyrillicObject = this.cyrillicValues.getValue();
        // If either list is missing, both are replaced by empty lists, so the save still runs and
        // stores two empty JSON arrays.
        if (iterable == null || cyrillicObject == null) {
            iterable = new ArrayList<>();
            cyrillicObject = new ArrayList<>();
        }
        ArrayList latin = new ArrayList();
        ArrayList cyrillic = new ArrayList();
        int index = 0;
        for (Object item : iterable) {
            int nextIndex = index + 1;
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            String latinString = (String) item;
            // Pairs are matched by position, so the cyrillic list must be at least as long as the
            // latin one, or get throws IndexOutOfBoundsException. Extra cyrillic entries are
            // ignored.
            String cyrillicString = (String) ((List) cyrillicObject).get(index);
            boolean checkedLatin = latinString.length() > 0;
            if (checkedLatin) {
                boolean checkedCyrillic = cyrillicString.length() > 0;
                // Example: latin [a, "", c] and cyrillic [а, б, ""] keep only the pair (a, а).
                if (checkedCyrillic) {
                    latin.add(latinString);
                    cyrillic.add(cyrillicString);
                }
            }
            index = nextIndex;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE).edit();
        Gson json = new Gson();
        // Each list is stored as a JSON array string, for example ["a"].
        editor.putString("customLatin", json.toJson(latin)).apply();
        editor.putString("customCyrillic", json.toJson(cyrillic)).apply();
        this.saved.setValue(Boolean.TRUE);
    }
}
