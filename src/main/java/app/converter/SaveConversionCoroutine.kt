/*
 * Stores the input as the view model's pending result, flagged by whether it is transliterable.
 */
package app.converter

suspend fun SaveConversionCoroutine(
    model: TranslateViewModel,
    input: String
) {
    val isT = model.isTransliterable(input)
    model.setPendingResult(input, isT)
}
