/*
 * Disables the button, converts the typed text by transliteration when the view model says it is
 * transliterable and by translation otherwise, shows the result, then re-enables the button.
 */
package app.converter

suspend fun AutoConvertCoroutine(fragment: AutoConvertFragment) {
    fragment.autoConvertButton.isEnabled = false
    val text = fragment.autoConvertText.text.toString()
    val output = if (fragment.viewModel.isTransliterable(text))
        fragment.viewModel.transliterateAndCopy(fragment.requireContext(), text)
    else
        fragment.viewModel.translateAndCopy(fragment.requireContext(), text)
    fragment.autoConvertText.setText(output)
    fragment.autoConvertButton.isEnabled = true
}
