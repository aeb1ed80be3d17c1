/*
 * Shows a confirmation dialog that fills the screen, has a transparent window, and takes its
 * title, message and two button labels from the argument bundle built by getInstance. After
 * creating it, the caller passes the card with setCard and a listener with setCallback. The action
 * button hands that card to onSheetAction. Both the cancel card and the cancel layout call
 * onCancelSheet. Every click first notifies the callback, then dismisses the dialog, then records
 * "delink" or "cancel" with the analytics service.
 */
package com.solsaren.poweredby.ui.cards

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.cardview.widget.CardView
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ViewIds
import dosh.cae.analytics.AccountsAndCardsAnalytics
import dosh.core.model.Card

class DeleteCardSheetMenuDialog constructor(private val accountsAnalyticsService: AccountsAndCardsAnalytics) : AppCompatDialogFragment() {

    /**
     * The host implements this to receive the user's choice; neither method runs if setCallback
     * was never called.
     */
    interface SheetMenuDialogActions {
        fun onSheetAction(card: Card)
        fun onCancelSheet()
    }

    private var callback: SheetMenuDialogActions? = null
    /**
     * Being lateinit, this must be set through setCard before the action button is clicked, or
     * reading it there throws UninitializedPropertyAccessException.
     */
    private lateinit var card: Card

    companion object {
        /**
         * These are the bundle keys written by getInstance and read back in onViewCreated; both
         * sides must use the same constant.
         */
        val ARG_TITLE = "arg_title"
        val ARG_MESSAGE = "arg_message"
        val ARG_ACTION_TEXT = "arg_action_text"
        val ARG_CANCEL_TEXT = "arg_cancel_text"

        val TAG = DeleteCardSheetMenuDialog::class.java.simpleName

        @JvmStatic
        fun getInstance(accountsAnalyticsService: AccountsAndCardsAnalytics,
                        title: String,
                        message: String,
                        actionText: String,
                        cancelText: String): DeleteCardSheetMenuDialog {
            // The texts travel in the arguments bundle; the card and the callback are not part of
            // it and are set separately.
            val fragment = DeleteCardSheetMenuDialog(accountsAnalyticsService)
            fragment.arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putString(ARG_ACTION_TEXT, actionText)
                putString(ARG_CANCEL_TEXT, cancelText)
            }
            return fragment
        }
    }

    fun setCallback(callback: SheetMenuDialogActions) {
        this.callback = callback
    }

    fun setCard(card: Card) {
        this.card = card
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.deleteCardSheetMenu, container, false)
        // A transparent window background drops the default dialog frame, so only what the
        // inflated layout draws is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists, so that MATCH_PARENT in both directions
        // makes it cover the whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, the four views keep whatever text the layout gives them.
        arguments?.run {
            view.findViewById<TextView>(ViewIds.title).text = getString(ARG_TITLE)
            view.findViewById<TextView>(ViewIds.message).text = getString(ARG_MESSAGE)
            view.findViewById<TextView>(ViewIds.actionButton).text = getString(ARG_ACTION_TEXT)
            view.findViewById<TextView>(ViewIds.cancelButtonText).text = getString(ARG_CANCEL_TEXT)
        }

        view.findViewById<TextView>(ViewIds.actionButton).setOnClickListener {
            callback?.onSheetAction(card)
            dismiss()
            accountsAnalyticsService.trackManageCardSettings("delink")
        }
        view.findViewById<CardView>(ViewIds.cancelCard).setOnClickListener {
            callback?.onCancelSheet()
            dismiss()
            accountsAnalyticsService.trackManageCardSettings("cancel")
        }
        // A second tap target for cancel; it does exactly what the cancel card does.
        view.findViewById<LinearLayout>(ViewIds.cancelLayout).setOnClickListener {
            callback?.onCancelSheet()
            dismiss()
            accountsAnalyticsService.trackManageCardSettings("cancel")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
