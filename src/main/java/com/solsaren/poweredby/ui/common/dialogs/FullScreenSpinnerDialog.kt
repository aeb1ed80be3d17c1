/*
 * Shows a full-screen dialog fragment with no title that holds a bouncing-dots progress view. The
 * companion show methods create it as non-cancelable and add it through the activity's support
 * fragment manager. onCreate applies the style before the dialog exists, onResume starts the dots
 * animation, and onDismiss stops it.
 */
package com.solsaren.poweredby.ui.common.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.StyleIds
import com.solsaren.poweredby.ui.common.BouncingDotsView

class FullScreenSpinnerDialog : DialogFragment() {

    companion object {
        val TAG = FullScreenSpinnerDialog::class.java.simpleName

        @JvmStatic
        fun show(activity: FragmentActivity): FullScreenSpinnerDialog {
            val dialog = FullScreenSpinnerDialog()
            // Because it is non-cancelable, back presses and outside touches do not close it; only
            // an explicit dismiss does.
            dialog.isCancelable = false
            dialog.show(activity.supportFragmentManager, FullScreenSpinnerDialog::class.java.simpleName)
            return dialog
        }

        @JvmStatic
        fun show(activity: FragmentActivity, tag: String): FullScreenSpinnerDialog {
            val dialog = FullScreenSpinnerDialog()
            dialog.isCancelable = false
            dialog.show(activity.supportFragmentManager, tag)
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it is called here
        // and not later in the lifecycle.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.fullScreenDialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (view!!.findViewById<BouncingDotsView>(ResourceIds.progress) != null) {
            view!!.findViewById<BouncingDotsView>(ResourceIds.progress).stop()
        }
    }

    override fun onResume() {
        super.onResume()
        view!!.findViewById<BouncingDotsView>(ResourceIds.progress).start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fullScreenSpinnerDialog, container, false)
    }
}
