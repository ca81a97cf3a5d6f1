/*
 * Runs a converter screen with a single field. Each edit of the field goes through recordInput,
 * which toggles copy and share and saves the pending text. A button click launches
 * AutoConvertCoroutine on the view model's scope. The base class reaches the field through
 * setOutputText and clearInput, and the menu's copy, share and clear act on the field's current
 * text.
 */
package app.converter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import at.elnera.serbianlatintocyrillic.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** One text field; the button converts it by its script and copies the result. */
class AutoConvertFragment : BaseConverterFragment() {
    lateinit var autoConvertText: EditText
    lateinit var autoConvertButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_auto_convert, container, false)
        // The !! makes a layout without this id fail here at inflation rather than at a later use
        // of the lateinit field.
        autoConvertText = view.findViewById<EditText>(R.id.autoConvertText)!!
        autoConvertButton = view.findViewById<Button>(R.id.autoConvertButton)!!
        autoConvertText.addTextChangedListener(InputWatcher { recordInput(it) })
        // Main thread: the coroutine touches the views and shows a toast.
        autoConvertButton.setOnClickListener {
            // Launched on the view model's scope rather than the view's, so a conversion already
            // started is not cancelled when the view is destroyed.
            viewModel.viewModelScope.launch(Dispatchers.Main) { AutoConvertCoroutine(this@AutoConvertFragment) }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().c.f(this, viewLifecycleOwner)
    }

    /**
     * Output goes into the same field as input, so setText fires the InputWatcher and the result
     * is recorded as input too.
     */
    override fun setOutputText(text: String) = autoConvertText.setText(text)

    /**
     * An empty text also passes through the watcher, so clearing disables copy and share.
     */
    override fun clearInput() = autoConvertText.setText("")

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = menuInflater.inflate(R.menu.converter_menu, menu)

    /**
     * The shared handler runs first, and only items it returns false for reach the base class.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) =
        onTextItemSelected(menuItem, autoConvertText.text.toString()) || super.onMenuItemSelected(menuItem)
}
