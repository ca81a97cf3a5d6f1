package app.converter

suspend fun RestoreTextCoroutine(
    model: TranslateViewModel,
    input: String,
) {
    // With no translator yet, the text waits in sourceText for startup.
    if (model.translator == null) {
        model.sourceText = input
    } else {
        val isT = model.isTransliterable(input)
        model.setPendingResult(input, isT)
        model.resultText.g(model.pendingResult!!)
    }
}
