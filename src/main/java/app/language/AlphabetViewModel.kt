/*
 * Holds the alphabet screen's live values for observers to show, and starts initLanguage on the IO
 * dispatcher as soon as the view model is built. applyLanguage is a static entry that forwards to
 * loadLocalizedText.
 */
package app.language

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.p0_2
import androidx.lifecycle.viewModelScope
import at.elnera.serbianlatintocyrillic.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The alphabet screen's state: the chosen alphabet's name, key and letters. */
class AlphabetViewModel(app: Application) : AndroidViewModel(app) {
    @JvmField val alphabetName = MutableLiveData<String>()
    @JvmField val cyrillicLetters = MutableLiveData<String>()
    @JvmField val latinLetters = MutableLiveData<String>()
    @JvmField val language = MutableLiveData<String>()
    var currentLanguage: String? = null
    var localizedSource: p0_2? = null

    init {
        viewModelScope.launch(Dispatchers.IO) { initLanguage(app) }
    }

    /** The display name in languageChosen at the index of key in languageChosenValues. */
    fun createLanguageKey(context: Context, key: String): String {
        val res = context.resources
        // The two arrays are matched by index, so they must stay in the same order. For a key at
        // index 1 of languageChosenValues, this gives the name at index 1 of languageChosen. A key
        // that is not in the values gives index -1, and indexing with -1 throws.
        return res.getStringArray(R.array.languageChosen)[res.getStringArray(R.array.languageChosenValues).indexOf(key)]
    }

    companion object {
        /**
         * Exposes the companion function as a static method, so Java callers need no Companion
         * reference.
         */
        @JvmStatic
        suspend fun applyLanguage(context: Context, vm: AlphabetViewModel, language: String) =
            vm.loadLocalizedText(context, language)
    }
}
