package app.language

import android.content.Context
import androidx.lifecycle.p0_2
import app.loader.loadLatin
import kotlinx.coroutines.Dispatchers
import prefs.PreferenceNames
import kotlinx.coroutines.withContext

suspend fun AlphabetViewModel.loadLocalizedText(
    context: Context,
    language: String
) {
    localizedSource = p0_2.a(context, language)
    val prefs = context.getSharedPreferences(
        PreferenceNames.defaultName(context),
        Context.MODE_PRIVATE
    )
    // The language key comes from the stored preference, while language gets the passed
    // language, so the two can differ.
    val storedLanguage = prefs.getString("prefLanguageChosen", "serbian") ?: "serbian"
    alphabetName.postValue(createLanguageKey(context, storedLanguage))
    this.language.postValue(language)
    // A null source stops here, after the language and context writes but before any text is
    // written.
    val source = localizedSource ?: return
    val loaded = withContext(Dispatchers.IO) {
        source.loadCyrillic()
    }
    cyrillicLetters.postValue(loaded.joinToString("\n"))
    // The Latin letters are loaded on the calling dispatcher.
    latinLetters.postValue(
        loadLatin(source)
            .joinToString("\n")
    )
}
