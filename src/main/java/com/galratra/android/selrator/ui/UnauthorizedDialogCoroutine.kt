/*
 * Shows an error dialog with the message from an unauthorized punch-state result. Its OK button
 * dismisses the dialog, clears the fragment's dialog reference and moves the spinner back to the
 * earlier index.
 */
package com.galratra.android.selrator.ui

import android.app.AlertDialog
import android.content.DialogInterface
import com.welnolor.wiselymobile.R
import com.galratra.android.selrator.RefreshMetaResult
import kotlin.jvm.internal.Ref

internal fun SelraTorFragment.unauthorizedDialogCoroutine(
    status: Ref.ObjectRef<RefreshMetaResult>,
    previousIndex: Ref.IntRef,
    position: Int
) {
    val AND_error = presenter.getLocalizedMessage(
        "AND_error", R.string.quick_clock_multiposition_error
    )
    val AND_ok = presenter.getLocalizedMessage("AND_ok", R.string.ok)

    // The dialog is kept on the fragment so the click handler can clear it after dismissal.
    alertDialog = AlertDialog.Builder(activity)
        .setTitle(AND_error)
        .setMessage(status.element.message)
        .setPositiveButton(AND_ok) { dialog, which ->
            onRevertDialogClick(this, previousIndex, position, dialog, which)
        }.show()
}

private fun onRevertDialogClick(
    fragment: SelraTorFragment,
    previousIndex: Ref.IntRef,
    position: Int,
    dialog: DialogInterface,
    which: Int
) {
    when (which) {
        AlertDialog.BUTTON_POSITIVE -> {
            dialog.dismiss()
            fragment.alertDialog = null

            // For example, with previousIndex 2 and position 5, index 2 is selected again; when
            // the two are equal, the selection is not changed.
            if (previousIndex.element != position) {
                fragment.binding.dropdownSpinner?.setSelection(previousIndex.element)
            }
        }
    }
}
