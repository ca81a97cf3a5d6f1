package app.converter

import android.content.Context
import r0.a0_2

suspend fun SaveLanguageCoroutine(
    context: Context,
    viewModel: TranslateViewModel,
    lang: String,
) {
    // An empty lang is not saved, but the load still runs with it.
    if (lang.isNotEmpty()) {
        context.getSharedPreferences(a0_2.a(context), Context.MODE_PRIVATE).edit()
            .putString("prefLanguageChosen", lang)
            .apply()
    }
    TranslateViewModel.runInBackground(context, viewModel, lang)
}
