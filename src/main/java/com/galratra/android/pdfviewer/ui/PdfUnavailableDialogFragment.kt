package com.galratra.android.pdfviewer.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.di.dialogComponent
import com.galratra.android.pdfviewer.viewmodel.PdfViewModel
import pdfviewer.di.PdfViewerComponentFactory

class PdfUnavailableDialogFragment : DialogFragment() {

    // PdfViewModel for localized strings including title, dialog body text, and button text
    lateinit var pdfViewModel: PdfViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set up PdfViewModel
        val pdfViewerComponent = PdfViewerComponentFactory.builder().build(
                dialogComponent(this),
                requireActivity()
        )
        val viewModelFactory = pdfViewerComponent.viewModel()
        // Scoped to the activity, so this dialog gets the same PdfViewModel instance the activity
        // holds; an existing instance is returned and the factory is not used again.
        pdfViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(PdfViewModel::class.java)
        // pdfViewModel must be assigned here because onCreateDialog runs after onCreate and reads
        // it immediately.
        super.onCreate(savedInstanceState)
    }

    /**
     * Not cancelable, so the button is the only way out, and it finishes the host activity.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Show dialog to inform user the PDF is not available and then close the activity
        return AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setTitle(pdfViewModel.getDialogTitle())
                .setMessage(pdfViewModel.getDialogMessage())
                .setPositiveButton(pdfViewModel.getDialogButtonText()) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    requireActivity().finish()
                }
                .show()
    }

    companion object
}
