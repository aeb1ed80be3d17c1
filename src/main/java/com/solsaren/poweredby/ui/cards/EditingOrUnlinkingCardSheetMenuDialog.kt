/*
 * Shows a full-screen menu over a transparent window that offers to add or edit a card's nickname,
 * remove the card, or cancel. getInstance stores the four label texts in the arguments bundle, and
 * onViewCreated reads them back into the title and buttons and then wires the click handlers. The
 * caller supplies the card through setCard and a listener through setCallback. setCard has to run
 * before the nickname or remove button is tapped, because both handlers pass that card to the
 * listener. Every choice dismisses the dialog, and the remove and cancel paths also report an
 * analytics event.
 */
package com.solsaren.poweredby.ui.cards

import android.graphics.Color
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
import com.solsaren.poweredby.ResourceIds
import dosh.cae.analytics.AccountsAndCardsAnalytics
import dosh.core.model.Card

/**
 * A sheet menu dialog that lets the user add or edit the nickname of a linked card,
 * remove the card, or cancel.
 *
 * Use [getInstance] method to obtain an instance of this dialog and
 * implement [SheetMenuDialogActions] to receive any action that has been triggered by the user.
 */
internal class EditingOrUnlinkingCardSheetMenuDialog(
    private val accountsAnalyticsService: AccountsAndCardsAnalytics
) : AppCompatDialogFragment() {

    /**
     * Receives the user's choice together with the card given to setCard. Cancelling, or tapping
     * outside the menu, has no callback.
     */
    interface SheetMenuDialogActions {
        fun onAddOrEditNicknameAction(card: Card)
        fun onRemoveCardAction(card: Card)
    }

    /**
     * Stays null until setCallback is called. Until then, the nickname and remove buttons only
     * dismiss the dialog.
     */
    private var callback: SheetMenuDialogActions? = null
    private lateinit var card: Card

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.cardSheetMenuDialog, container, false)

        // make the dialog window background transparent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return view
    }

    override fun onStart() {
        super.onStart()

        // Let the dialog window fill the parent in both dimensions
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When there are no arguments, the layout's own texts remain. A key missing from the
        // bundle gives a null text.
        arguments?.let { bundle ->
            view.findViewById<TextView>(ResourceIds.title).text = bundle.getString(ARG_TITLE)
            view.findViewById<TextView>(ResourceIds.editCardNicknameButton).text = bundle.getString(ARG_ADD_OR_REMOVE_MESSAGE)
            view.findViewById<TextView>(ResourceIds.removeCardButton).text = bundle.getString(ARG_REMOVE_TEXT)
            view.findViewById<TextView>(ResourceIds.cancelButtonText).text = bundle.getString(ARG_CANCEL_TEXT)
        }

        view.findViewById<TextView>(ResourceIds.editCardNicknameButton).setOnClickListener {
            callback?.onAddOrEditNicknameAction(card)
            dismiss()
        }

        view.findViewById<TextView>(ResourceIds.removeCardButton).setOnClickListener {
            callback?.onRemoveCardAction(card)
            dismiss()
            // Only the remove and cancel paths are tracked. The nickname action sends no analytics
            // event.
            accountsAnalyticsService.trackManageCardSettings("delink")
        }

        view.findViewById<CardView>(ResourceIds.cancelButton).setOnClickListener {
            dismiss()
            accountsAnalyticsService.trackManageCardSettings("cancel")
        }

        // A tap on the surrounding container counts as a cancel and logs the same "cancel" event
        // as the cancel button.
        view.findViewById<LinearLayout>(ResourceIds.sheetMenuContainer).setOnClickListener {
            dismiss()
            accountsAnalyticsService.trackManageCardSettings("cancel")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setCallback(callback: SheetMenuDialogActions) {
        this.callback = callback
    }

    fun setCard(card: Card) {
        this.card = card
    }

    companion object {
        /**
         * These keys are shared by getInstance, which writes the texts, and onViewCreated, which
         * reads them. Both sides must use the same key, or the label is left unset.
         */
        private const val ARG_TITLE = "arg_title"
        private const val ARG_ADD_OR_REMOVE_MESSAGE = "arg_add_or_remove_text"
        private const val ARG_REMOVE_TEXT = "arg_remove_text"
        private const val ARG_CANCEL_TEXT = "arg_cancel_text"
        val TAG: String = EditingOrUnlinkingCardSheetMenuDialog::class.java.simpleName

        /**
         * Returns an instance of [EditingOrUnlinkingCardSheetMenuDialog]
         */
        @JvmStatic
        fun getInstance(
            accountsAnalyticsService: AccountsAndCardsAnalytics,
            title: String,
            addOrEditText: String,
            removeText: String,
            cancelText: String
        ): EditingOrUnlinkingCardSheetMenuDialog {
            // The analytics service goes in through the constructor, while the texts go through
            // the arguments bundle.
            val dialog = EditingOrUnlinkingCardSheetMenuDialog(accountsAnalyticsService)
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_ADD_OR_REMOVE_MESSAGE, addOrEditText)
            args.putString(ARG_REMOVE_TEXT, removeText)
            args.putString(ARG_CANCEL_TEXT, cancelText)
            dialog.arguments = args
            return dialog
        }
    }
}
