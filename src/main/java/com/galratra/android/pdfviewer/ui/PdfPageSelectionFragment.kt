/*
 * Asks the user for a page number in a numeric-keyboard dialog and hands it to the same
 * PdfViewModel that PdfActivity uses. The model supplies the dialog's title and button labels. The
 * dialog itself does not validate the page range; only text that parses as an integer is
 * forwarded.
 */
package com.galratra.android.pdfviewer.ui

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.welnolor.wiselymobile.R
import com.galratra.android.pdfviewer.viewmodel.PdfViewModel
import pdfviewer.di.PdfViewerComponentFactory
import injection.dialogComponent

class PdfPageSelectionFragment : DialogFragment() {

    lateinit var pdfViewModel: PdfViewModel

    override fun onCreate(savedInstanceState: Bundle?) {

        // The provider is keyed on the host activity rather than on this fragment, which is what
        // makes it return the activity's existing model.
        pdfViewModel =
            PdfViewerComponentFactory.builder().build(dialogComponent, requireActivity())
                .viewModel()
                .let { viewModelFactory ->
                    ViewModelProvider(
                        requireActivity(),
                        viewModelFactory
                    ).get(PdfViewModel::class.java)
                }

        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val newText = EditText(requireContext()).apply {
            id = R.id.pdf_go_to_dialog_edit_text_id
            inputType = InputType.TYPE_CLASS_NUMBER
            // Requests the phone-style 12-key keypad as the raw input type.
            setRawInputType(Configuration.KEYBOARD_12KEY)
        }
        return AlertDialog.Builder(requireContext())
            .setCancelable(true)
            .setTitle(pdfViewModel.getPageText())
            .setView(newText)
            .setPositiveButton(pdfViewModel.getDialogButtonText()) { _, _ ->
                try {
                    // Surrounding spaces are trimmed, so " 7 " requests page 7. Blank or
                    // non-numeric text throws NumberFormatException, in which case the dialog
                    // closes without sending any request.
                    val pageNumber = newText.text.toString().trim().toInt()
                    pdfViewModel.requestPage(pageNumber)
                } catch (ignore: NumberFormatException) {
                }
            }
            .setNegativeButton(pdfViewModel.getCancelText(), null)
            .show()
    }

    companion object
}
