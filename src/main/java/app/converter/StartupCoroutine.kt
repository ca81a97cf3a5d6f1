/*
 * Loads the chosen language, defaulting to "serbian", and then picks the text to show. Text left
 * in sourceText by RestoreTextCoroutine takes precedence; otherwise the text saved on exit is
 * restored when "prefOnExit" allows. Both paths post statusText true so observers redraw the
 * output. Finally, lastText is set to the device locale's language.
 */
package app.converter

import android.app.Application
import android.content.Context
import java.util.Locale
import prefs.PreferenceNames

suspend fun StartupCoroutine(viewModel: TranslateViewModel, app: Application) {
    val language = app.getSharedPreferences(PreferenceNames.defaultName(app), Context.MODE_PRIVATE)
        .getString("prefLanguageChosen", "serbian") ?: "serbian"
    TranslateViewModel.runInBackground(app, viewModel, language)
    if (viewModel.sourceText.isNotEmpty()) {
        val text = viewModel.sourceText
        val isT = viewModel.isTransliterable(text)
        viewModel.setPendingResult(viewModel.sourceText, isT)
        // Used once, so later resumes restore the text saved on exit instead.
        viewModel.sourceText = ""
        // postValue is used because it can be called from any thread, unlike setValue.
        viewModel.resultText.postValue(viewModel.pendingResult!!)
        viewModel.statusText.postValue(true)
    } else {
        val prefs = app.getSharedPreferences(PreferenceNames.defaultName(app), Context.MODE_PRIVATE)
        // "prefOnExit" defaults to true; when it is false, resultText is left unchanged but
        // statusText is still posted below.
        if (prefs.getBoolean("prefOnExit", true)) {
            viewModel.setPendingResult(
                prefs.getString("text", "") ?: "",
                prefs.getBoolean("text_is_cyrillic", false),
            )
            viewModel.resultText.postValue(viewModel.pendingResult!!)
        }
        viewModel.statusText.postValue(true)
    }
    // For an English device locale this stores "en".
    viewModel.lastText = Locale.getDefault().language
}
