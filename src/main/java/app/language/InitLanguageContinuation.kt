package app.language

import android.app.Application
import android.content.Context
import app.common.PreferenceFiles
import java.util.Locale

internal suspend fun LanguageService.initLanguage(application: Application) {
    val prefs = application.getSharedPreferences(
        PreferenceFiles.fileName(application),
        Context.MODE_PRIVATE
    )
    // "serbian" is used when nothing is stored. currentLanguage is then read from the default
    // locale after applying, not from this string.
    val storedLanguage = prefs.getString("prefLanguageChosen", "serbian") ?: "serbian"
    LanguageService.applyLanguage(application, this, storedLanguage)
    currentLanguage = Locale.getDefault().language
}
