package app.converter

suspend fun RestoreTextCoroutine(
    model: TranslateViewModel,
    input: String,
) {
    // The text waits in sourceText for startup, which runs on the next resume and shows it in
    // place of the text saved on exit.
    model.sourceText = input
}
