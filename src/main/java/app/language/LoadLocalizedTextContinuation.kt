package app.language

import android.content.Context
import app.common.PreferenceFiles
import app.coroutines.AppDispatchers
import kotlinx.coroutines.withContext

internal suspend fun LanguageService.loadLocalizedText(
    context: Context,
    language: String
) {
    localizedSource = createLocalizedSource(context, language)
    val prefs = context.getSharedPreferences(
        PreferenceFiles.fileName(context),
        Context.MODE_PRIVATE
    )
    // The language key comes from the stored preference, while contextWriter gets the passed
    // language, so the two can differ.
    val storedLanguage = prefs.getString("prefLanguageChosen", "serbian") ?: "serbian"
    languageWriter.write(createLanguageKey(context, storedLanguage))
    contextWriter.write(language)
    // A null source stops here, after the language and context writes but before any text is
    // written.
    val source = localizedSource ?: return
    val loaded = withContext(AppDispatchers.loader) {
        source.load()
    }
    localizedWriter.write(loaded.joinToString("\n"))
    // The fallback text loads the source a second time, on the calling dispatcher.
    fallbackWriter.write(
        source
            .load()
            .joinToString("\n")
    )
}
