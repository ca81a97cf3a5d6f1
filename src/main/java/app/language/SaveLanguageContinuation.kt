/*
 * Stores a non-empty language under prefLanguageChosen with an asynchronous apply; an empty string
 * is not saved but still reaches applyLanguage.
 */
package app.language

import android.content.Context
import prefs.PreferenceNames

suspend fun AlphabetViewModel.saveLanguage(context: Context, language: String) {
    if (language.isNotEmpty()) {
        context.getSharedPreferences(
            PreferenceNames.defaultName(context),
            Context.MODE_PRIVATE
        ).edit()
            .putString("prefLanguageChosen", language)
            .apply()
    }
    AlphabetViewModel.applyLanguage(context, this, language)
}
