/*
 * Shows the modal displayed after a card is linked. buildArguments packs the title, message and
 * button text into a LinkCardSuccessData bundle, and onViewCreated reads that bundle back into the
 * text views. onViewCreated also wires the button to open a new card-link flow, sets up insets
 * handling, and makes the modal dismissable but not draggable. It then calls
 * onContentSetupFinished.
 */
package com.solsaren.poweredby.ui.cardlinking

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.StringIds
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.common.modals.ModalFragment
import dosh.core.model.CardLinkContext

internal open class LinkCardSuccessFragment : ModalFragment() {
    interface Callback {
        fun onAddAnotherCard()
        fun onDismissed()
    }

    protected var callback: Callback? = null

    companion object {
        val ARG_LINK_CARD_SUCCESS_DATA: String = "linkCardSuccessData"
        val TAG: String = LinkCardSuccessFragment::class.java.simpleName

        /**
         * Pass the returned Bundle as the fragment's arguments so onViewCreated can fill the
         * title, message and button views.
         */
        fun buildArguments(title: String, message: String, button: String): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(
                ARG_LINK_CARD_SUCCESS_DATA,
                LinkCardSuccessData(title, message, button)
            )

            return bundle
        }
    }

    override val contentLayout: Int get() {
        return LayoutIds.linkCardSuccessContent
    }

    override val topLeftLabelString: String get() {
        return getString(StringIds.dosh_all_done_for_now)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* Action button */
        view.findViewById<TextView>(ResourceIds.addAnotherCardButton)?.setOnClickListener {
            // Because of the safe call, the click does nothing when no NavigationManager instance
            // exists. Otherwise it opens card linking in the NORMAL context with true as the
            // second argument.
            NavigationManager.instance?.navigate(
                Destination.CardLink(
                    CardLinkContext.NORMAL,
                    true
                )
            )
        }

        /* Load the arguments */
        arguments?.let {
            // When the fragment has no arguments this block is skipped and the views keep their
            // layout defaults.
            val args = LinkCardSuccessFragmentArgs.fromBundle(it)
            val data = args.linkCardSuccessData
            view.findViewById<TextView>(ResourceIds.linkCardSuccessTitle).text =
                data.title
            view.findViewById<TextView>(ResourceIds.linkCardSuccessMessage).text =
                data.message
            view.findViewById<TextView>(ResourceIds.addAnotherCardButton).text =
                data.button
        }

        insetsHelper.setTopViewForInsets(
            this.view!!.findViewById<FrameLayout>(ResourceIds.insetsTopContainer)
        )
        insetsHelper.handleInsets(view, false)

        // These flags allow the modal to be dismissed but not dragged, and are set before
        // onContentSetupFinished runs.
        dismissable = true
        draggable = false

        onContentSetupFinished(view)
    }
}
