package app.language

import android.content.Context
import app.common.PreferenceFiles

internal suspend fun LanguageService.restoreLanguage(context: Context) {
    val prefs = context.getSharedPreferences(
        PreferenceFiles.fileName(context),
        Context.MODE_PRIVATE
    )
    // A missing or null stored value falls back to "serbian" before it is applied.
    val value = prefs.getString("prefLanguageChosen", "serbian") ?: "serbian"
    LanguageService.applyLanguage(context, this, value)
}
