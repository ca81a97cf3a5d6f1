/*
 * Reads the stored language choice, defaulting to "serbian", passes it to applyLanguage, then
 * records the default locale's language code in currentLanguage.
 */
package app.language

import android.app.Application
import android.content.Context
import prefs.PreferenceNames
import java.util.Locale

internal suspend fun AlphabetViewModel.initLanguage(application: Application) {
    val prefs = application.getSharedPreferences(
        PreferenceNames.defaultName(application),
        Context.MODE_PRIVATE
    )
    val storedLanguage = prefs.getString("prefLanguageChosen", "serbian") ?: "serbian"
    AlphabetViewModel.applyLanguage(application, this, storedLanguage)
    currentLanguage = Locale.getDefault().language
}
