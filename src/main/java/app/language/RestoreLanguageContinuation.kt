/*
 * Reapplies the saved language choice, or "serbian" when none is stored, through applyLanguage
 * without writing anything back.
 */
package app.language

import android.content.Context
import prefs.PreferenceNames

suspend fun AlphabetViewModel.restoreLanguage(context: Context) {
    val prefs = context.getSharedPreferences(
        PreferenceNames.defaultName(context),
        Context.MODE_PRIVATE
    )
    val value = prefs.getString("prefLanguageChosen", "serbian") ?: "serbian"
    AlphabetViewModel.applyLanguage(context, this, value)
}
