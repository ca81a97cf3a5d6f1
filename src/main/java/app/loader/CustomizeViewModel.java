package app.loader;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.gson.Gson;

import kotlinx.coroutines.Dispatchers;
import prefs.PreferenceNames;
import runtime.RuntimeChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the two edited lists and several flags. The lists must stay the same length, because
 * entries are paired by position.
 */
public final class CustomizeViewModel extends ViewModel {
    public final b0_2 saved = new b0_2();
    public final b0_2 ready = new b0_2();
    public final b0_2 dirty = new b0_2();
    public final b0_2 changed = new b0_2();
    public final b0_2 latinValues;
    public final b0_2 cyrillicValues;

    public CustomizeViewModel() {
        b0_2 cyrillic = new b0_2();
        // Both lists start as empty ArrayLists, so callers can add to them and set entries without
        // creating them.
        cyrillic.h(new ArrayList<>());
        this.cyrillicValues = cyrillic;
        b0_2 latin = new b0_2();
        latin.h(new ArrayList<>());
        this.latinValues = latin;
        this.ready.h(Boolean.TRUE);
    }

    public final void applyLanguage(Context context, String lang) {
        RuntimeChecks.checkParameterNotNull(lang, "lang");
        RuntimeChecks.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), (scope, c) -> FileLoadCoroutineKt.FileLoadCoroutine(lang, context, this, c), 2);
    }

    // Stores only the pairs where both the latin and the cyrillic text are non-empty.
    public final void saveCustomEntries(Context context) {
        Iterable iterable = (List) this.latinValues.d();
        Object cyrillicObject = this.cyrillicValues.d();
        // If either list is missing, both are replaced by empty lists, and two empty arrays are
        // saved.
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
            // The cyrillic entry is read at the latin index. A shorter cyrillic list throws, and
            // extra cyrillic entries are ignored.
            String cyrillicString = (String) ((List) cyrillicObject).get(index);
            boolean checkedLatin = latinString.length() > 0;
            // Example: latin [a, "", c] and cyrillic [x, y, ""] save [a] and [x]. Kept pairs stay
            // aligned.
            if (checkedLatin) {
                boolean checkedCyrillic = cyrillicString.length() > 0;
                if (checkedCyrillic) {
                    latin.add(latinString);
                    cyrillic.add(cyrillicString);
                }
            }
            index = nextIndex;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PreferenceNames.defaultName(context), 0).edit();
        Gson json = new Gson();
        // Both lists are stored as JSON arrays under separate keys. Each apply() writes
        // asynchronously.
        editor.putString("customLatin", json.toJson(latin)).apply();
        editor.putString("customCyrillic", json.toJson(cyrillic)).apply();
        // saved becomes true right after apply(), before the disk write has necessarily finished.
        this.saved.h(Boolean.TRUE);
    }
}
