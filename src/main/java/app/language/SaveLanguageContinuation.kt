package app.language

import android.content.Context
import app.common.PreferenceFiles

internal suspend fun LanguageService.saveLanguage(context: Context, language: String) {
    // An empty language is not stored, so the saved choice stays the same, but it is still passed
    // to applyLanguage.
    if (language.isNotEmpty()) {
        context.getSharedPreferences(
            PreferenceFiles.fileName(context),
            Context.MODE_PRIVATE
        ).edit()
            .putString("prefLanguageChosen", language)
            .apply()
    }
    LanguageService.applyLanguage(context, this, language)
}
