package com.solsaren.poweredby.ui.onboarding.education

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.add
import androidx.fragment.app.commit

import com.solsaren.poweredby.R

/**
 * Dialog that hosts an `EducationalAlertFragment` for the alert given in its arguments.
 *
 * Dismisses itself when the hosted fragment asks for it.
 */
internal class EducationalAlertDialogFragment : DialogFragment(), EducationalAlertFragment.EducationalAlertListener {

    companion object {
        /**
         * Key for the alert id in the arguments bundle, which is handed unchanged to the hosted
         * fragment.
         */
        const val ARG_ALERT_ID = "alertId"
    }

    /**
     * Configures the dialog for a customized style.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.EducationalAlertDialog)
    }

    /**
     * Adds the `EducationalAlertFragment`, passing on this dialog's arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragmentManager = childFragmentManager
        // Using childFragmentManager ties the alert fragment's lifecycle to this dialog.
        // R.id.placeholder must exist in fragment_dialog_education_alert.
        if (savedInstanceState == null) fragmentManager.commit {
            setReorderingAllowed(true)
            // This passes the same arguments bundle, so the hosted fragment reads ARG_ALERT_ID
            // directly.
            add<EducationalAlertFragment>(R.id.placeholder, args = arguments)
        }
    }

    /**
     * Inflates the layout for use to hold nested fragments.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_education_alert, container, false)
    }

    /**
     * The hosted EducationalAlertFragment calls this through EducationalAlertListener to close the
     * whole dialog.
     */
    override fun onShouldDismiss() {
        dismiss()
    }
}
