package app.converter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import at.elnera.serbianlatintocyrillic.R

/** A Latin and a Cyrillic pane: typing in one writes the conversion into the other. */
class SideBySideFragment : BaseConverterFragment() {
    lateinit var latinText: EditText
    lateinit var cyrillicText: EditText
    /** The pane last written by conversion: what copy and share take. */
    lateinit var output: EditText
    private var updating = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_side_by_side, container, false)
        latinText = view.findViewById<EditText>(R.id.latinText)!!
        cyrillicText = view.findViewById<EditText>(R.id.cyrillicText)!!
        output = cyrillicText
        latinText.addTextChangedListener(InputWatcher { typed(it, cyrillicText, viewModel.translator?.translate(it)) })
        cyrillicText.addTextChangedListener(InputWatcher { typed(it, latinText, viewModel.translator?.transliterate(it)) })
        return view
    }

    // Text written here by conversion is not typed text, so the other pane's watcher skips it.
    private fun typed(text: String, pane: EditText, converted: String?) {
        if (updating) return
        recordInput(text)
        output = pane
        updating = true
        pane.setText(converted ?: "")
        updating = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().c.f(this, viewLifecycleOwner)
    }

    // Restored or shared text goes into the pane of its script (the flag of resultText).
    override fun setOutputText(text: String) =
        (if (viewModel.resultText.value?.second == true) cyrillicText else latinText).setText(text)

    override fun clearInput() {
        latinText.setText("")
        cyrillicText.setText("")
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = menuInflater.inflate(R.menu.converter_menu, menu)

    override fun onMenuItemSelected(menuItem: MenuItem) =
        onTextItemSelected(menuItem, output.text.toString()) || super.onMenuItemSelected(menuItem)
}
