/*
 * Shows the user's linked cards in a tab, switching between a list, an empty state, loading dots
 * and an error panel as LiveData streams from CardsTabViewModel change. onViewCreated runs setup,
 * which attaches the list adapter, starts the first load, routes both add-card buttons to card
 * linking, then subscribes to the view model and the retry button. Row actions come back through
 * the adapter and sheet-dialog callbacks, which show the nickname keyboard, confirm removal and
 * forward edits or delinks to the view model. A host can register a RefreshCallback and call
 * refresh for pull-to-refresh, and subclasses can supply a tint color and a top padding.
 */
package com.solsaren.poweredby.ui.cards

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import auth.errors.ErrorMessageResolver
import com.solsaren.poweredby.R
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.common.BouncingDotsView
import com.solsaren.poweredby.ui.common.dialogs.LoadingDialogUtil
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.modals.ErrorAlertData
import com.solsaren.poweredby.ui.utils.UiUtil
import dosh.cae.analytics.AccountsAndCardsAnalytics
import dosh.cae.analytics.ScreenAnalytics
import dosh.core.model.Card
import dosh.core.model.CardLinkContext

/**
 * Dependencies arrive through the constructor rather than an argument bundle, so the fragment must
 * be created by code that can supply them, including when it is recreated.
 */
open class CardsTabFragment constructor(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val accountsAnalyticsService: AccountsAndCardsAnalytics,
    private val stateAnalyticsService: ScreenAnalytics
) : Fragment(), CardsListAdapter.EditOrRemoveCardCallback, EditingOrUnlinkingCardSheetMenuDialog.SheetMenuDialogActions {
    /**
     * Created lazily from the injected factory on first access, which is the load call in setup,
     * and scoped to this fragment.
     */
    private val viewModel: CardsTabViewModel by viewModels { viewModelFactory }

    private val loadingDialogUtil = LoadingDialogUtil()
    /**
     * Neither this field nor the padding field below is assigned in this class, so the base
     * getters return null and setup skips tinting and padding unless a subclass overrides them.
     */
    private var themeColor: Int? = null
    private var cardLayoutExtraTopPadding: Int? = null

    /**
     * Assigned in setup before observeEvents runs, because the cards observer calls setItems on
     * it.
     */
    private lateinit var adapter: CardsListAdapter

    /**
     * Replaced on every remove action; the back-key listener reads whichever dialog was built
     * last.
     */
    private lateinit var removeCardConfirmationDialog: AlertDialog

    /**
     * When null, pull-to-refresh progress is still observed but reported to no host.
     */
    private var refreshCallback: RefreshCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.cards_tab_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup(view)
    }

    /**
     * Appends two line breaks, then the network name, separator and last four digits right-aligned
     * to at least 10 characters, then a line break; a 7-character label gets 3 leading spaces.
     */
    private fun formatDialogMessage(messageContent: String, card: Card): StringBuilder {
        return StringBuilder(messageContent).append(
            String.format("%n%n%10s%n", card.cardNetwork.name + getString(R.string.cardSeparator) + card.last4)
        )
    }

    private fun setup(view: View) {
        // setup runs from onViewCreated, so requireView already returns the inflated layout.
        requireView().findViewById<RecyclerView>(R.id.cardListRecyclerView).layoutManager = LinearLayoutManager(view.context)
        adapter = CardsListAdapter(view.context, this)
        requireView().findViewById<RecyclerView>(R.id.cardListRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.cardListRecyclerView).isNestedScrollingEnabled = false

        // Loading starts before the observers are attached; LiveData hands each new observer its
        // latest value, so state set during load still reaches the UI.
        viewModel.load()

        requireView().findViewById<ConstraintLayout>(R.id.addDebitCardContainer).setOnClickListener {
            accountsAnalyticsService.trackCardsTapAddDebit()
            NavigationManager.instance?.navigate(Destination.CardLink(CardLinkContext.NORMAL))
        }

        // Both add buttons open the same NORMAL card-link destination; only the analytics event
        // differs.
        requireView().findViewById<ConstraintLayout>(R.id.addCreditCardContainer).setOnClickListener {
            accountsAnalyticsService.trackCardsTapAddCredit()
            NavigationManager.instance?.navigate(Destination.CardLink(CardLinkContext.NORMAL))
        }

        // Keeps the left and right padding, sets the top to the extra value and resets the bottom
        // to 0.
        getCardLayoutExtraTopPadding()?.let {
            requireView().findViewById<LinearLayout>(R.id.cardsLayout).setPadding(
                requireView().findViewById<LinearLayout>(R.id.cardsLayout).paddingLeft,
                it,
                requireView().findViewById<LinearLayout>(R.id.cardsLayout).paddingRight,
                0
            )
        }

        // SRC_IN keeps the icon shapes and fills them with the given color.
        getThemeColor()?.let {
            requireView().findViewById<ImageView>(R.id.addCreditCard).setColorFilter(it, PorterDuff.Mode.SRC_IN)
            requireView().findViewById<ImageView>(R.id.addDebitCard).setColorFilter(it, PorterDuff.Mode.SRC_IN)
        }

        observeEvents()
        sendEvents()
    }

    private fun observeEvents() {
        // A null list is ignored; any list hides the error panel and shows the cards layout, then
        // a non-empty list shows the title and rows while an empty one shows the empty layout.
        viewModel.cards.observe(viewLifecycleOwner) { cards ->
            cards?.let {
                requireView().findViewById<View>(R.id.errorState).gone()

                adapter.setItems(it)
                requireView().findViewById<LinearLayout>(R.id.cardsLayout).visible()

                if (it.isEmpty()) {
                    requireView().findViewById<BouncingDotsView>(R.id.bouncingDots).gone()
                    requireView().findViewById<TextView>(R.id.accountsTitle).gone()
                    requireView().findViewById<RecyclerView>(R.id.cardListRecyclerView).gone()
                    requireView().findViewById<LinearLayout>(R.id.cardsEmptyLayout).visible()
                } else {
                    requireView().findViewById<BouncingDotsView>(R.id.bouncingDots).gone()
                    requireView().findViewById<TextView>(R.id.accountsTitle).visible()
                    requireView().findViewById<RecyclerView>(R.id.cardListRecyclerView).visible()
                    requireView().findViewById<LinearLayout>(R.id.cardsEmptyLayout).gone()
                }
            }
        }

        viewModel.fullScreenLoading.observe(viewLifecycleOwner) { isLoading ->
            isLoading?.let {
                // Skipped while the fragment has no activity; TAG identifies the loading dialog.
                activity?.let { activity ->
                    loadingDialogUtil.updateLoading(it, activity, TAG)
                }
            }
        }

        viewModel.dotsLoading.observe(viewLifecycleOwner) { isLoading ->
            isLoading?.let {
                // Showing dots hides every other panel, but hiding dots reveals nothing, leaving
                // the cards or error observers to decide what appears next.
                if (it) {
                    requireView().findViewById<BouncingDotsView>(R.id.bouncingDots).visible()
                    requireView().findViewById<LinearLayout>(R.id.cardsLayout).gone()
                    requireView().findViewById<View>(R.id.errorState).gone()
                    requireView().findViewById<LinearLayout>(R.id.cardsEmptyLayout).gone()
                } else {
                    requireView().findViewById<BouncingDotsView>(R.id.bouncingDots).gone()
                }
            }
        }

        viewModel.pullToRefreshLoading.observe(viewLifecycleOwner) { isLoading ->
            isLoading?.let {
                refreshCallback?.updateIsRefreshing(it)

                // Runs on any non-null value, false included: when the error panel is showing, it
                // is swapped for the dots.
                if (requireView().findViewById<View>(R.id.errorState).visibility == View.VISIBLE) {
                    requireView().findViewById<View>(R.id.errorState).gone()
                    requireView().findViewById<BouncingDotsView>(R.id.bouncingDots).visible()
                    requireView().findViewById<LinearLayout>(R.id.cardsEmptyLayout).gone()
                }
            }
        }

        // The error panel stays up until a new cards value or a loading state hides it; the retry
        // button wired in sendEvents restarts loading.
        viewModel.fullScreenError.observe(viewLifecycleOwner) { error ->
            error?.let {
                requireView().findViewById<BouncingDotsView>(R.id.bouncingDots).gone()
                requireView().findViewById<View>(R.id.errorState).visible()
                requireView().findViewById<LinearLayout>(R.id.cardsLayout).gone()
            }
        }

        viewModel.delinkModalError.observe(viewLifecycleOwner) { error ->
            error?.let {
                showError(it)
            }
        }

        viewModel.setCardNameModalError.observe(viewLifecycleOwner) { error ->
            error?.let {
                showError(it)
            }
        }
    }

    /**
     * Falls back to an empty message when the fragment has no context.
     */
    private fun showError(error: Throwable) {
        val message = context?.let { context ->
            ErrorMessageResolver.toUserMessage(context, error)
        } ?: ""

        val alertData = ErrorAlertData(
            true,
            null,
            message,
            R.drawable.errorIcon,
            null,
            getString(R.string.dosh_ok),
            null
        )

        NavigationManager.instance?.navigate(Destination.ErrorModal(alertData))
        // Marks the error handled right after requesting navigation, even when no
        // NavigationManager instance exists.
        viewModel.errorModalHandled()
    }

    /**
     * The row whose nickname is being edited, found by its cardId tag;
     * onSelectedForEditingOrUnlinking clears its focus.
     */
    private var cardViewInEdit: View? = null

    override fun onAddOrEditNicknameAction(card: Card) {
        // findViewWithTag returns null when no row carries this tag, and the safe calls then skip
        // showing the keyboard.
        cardViewInEdit = requireView().findViewById<RecyclerView>(R.id.cardListRecyclerView).findViewWithTag(card.cardId)
        // Shows the keyboard after a 100 ms delay, whereas the click variant below shows it
        // immediately.
        Handler(Looper.getMainLooper()).postDelayed({ UiUtil.showKeyboard(cardViewInEdit?.findViewById<EditText>(R.id.nickname)) }, 100)
        accountsAnalyticsService.trackAddCardNickname(card.cardId)
    }

    override fun onAddOrEditNicknameActionFromClick(card: Card) {
        cardViewInEdit = requireView().findViewById<RecyclerView>(R.id.cardListRecyclerView).findViewWithTag(card.cardId)
        UiUtil.showKeyboard(cardViewInEdit?.findViewById<EditText>(R.id.nickname))
        accountsAnalyticsService.trackAddCardNickname(card.cardId)
    }

    override fun onFinishEditingNickname(card: Card, newNickname: String) {
        // Hides the keyboard before the nickname is sent to the view model.
        activity?.let { UiUtil.hideKeyboard(it) }
        accountsAnalyticsService.trackAddCardNicknameSaved(card.cardId)
        viewModel.editNickname(card, newNickname)
    }

    /**
     * The positive button is labelled cancel and the negative button removes; only the negative
     * button delinks. Cancelling by touching outside fires the cancel listener, which also tracks
     * "cancel".
     */
    override fun onRemoveCardAction(card: Card) {
        removeCardConfirmationDialog = AlertDialog.Builder(activity, R.style.alertDialogTheme).setCancelable(true)
            .setTitle(getString(R.string.removeCardTitle))
            .setMessage(formatDialogMessage(getString(R.string.dosh_card_delete_warning), card).toString())
            .setPositiveButton(getString(R.string.dosh_cancel)) { dialog, id ->
                accountsAnalyticsService.trackDeLinkCardAlert("cancel")
                finishConfirmation(dialog)
            }
            .setOnCancelListener {
                accountsAnalyticsService.trackDeLinkCardAlert("cancel")
            }
            .setNegativeButton(getString(R.string.removeButton)) { dialog, id ->
                viewModel.delinkCard(card)
                accountsAnalyticsService.trackDeLinkCardAlert("delink")
                finishConfirmation(dialog)
            }
            .show()
        // Reads the decor view after show, which is when the dialog window exists to receive the
        // key listener.
        overrideOnBackPressed(removeCardConfirmationDialog.window?.decorView)
    }

    override fun onResume() {
        super.onResume()

        stateAnalyticsService.trackCardsScreen()
    }

    override fun onSelectedForEditingOrUnlinking(card: Card) {
        stateAnalyticsService.trackManageCardScreen()

        // Clears focus on the row being edited before the keyboard is hidden and the sheet opens.
        cardViewInEdit?.findViewById<EditText>(R.id.nickname)?.clearFocus()

        activity?.let {
            UiUtil.hideKeyboard(it)

            // The sheet title joins the network, separator and last four digits, and the sheet
            // reports its choice back to this fragment through setCallback.
            EditingOrUnlinkingCardSheetMenuDialog.getInstance(
                accountsAnalyticsService,
                card.cardNetwork.toString() + getString(R.string.cardSeparator) + card.last4,
                getString(R.string.dosh_add_or_edit_card_nick_name),
                getString(R.string.dosh_remove_card),
                getString(R.string.dosh_cancel)
            ).apply {
                setCallback(this@CardsTabFragment)
                setCard(card)
                // Attached to the activity's fragment manager, not this fragment's child manager.
                show(it.supportFragmentManager, "EDIT_NICKNAME_OR_DELETE_CARD")
            }
        }
    }

    private fun finishConfirmation(dialog: DialogInterface?) {
        dialog?.dismiss()
    }

    // Back closes the remove-card dialog; every key event reaching the listener is consumed.
    private fun overrideOnBackPressed(view: View?) {
        view?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && removeCardConfirmationDialog.isShowing) {
                // dismiss does not fire the cancel listener, so closing with back tracks no
                // "cancel" event.
                removeCardConfirmationDialog.dismiss()
            }
            true
        }
    }

    private fun sendEvents() {
        requireView().findViewById<TextView>(R.id.retry).setOnClickListener {
            viewModel.retry()
        }
    }

    /**
     * Entry point for the host; progress returns through the pullToRefreshLoading observer to
     * refreshCallback.
     */
    fun refresh() {
        viewModel.pullToRefresh()
    }

    fun setCallback(refreshCallback: RefreshCallback) {
        this.refreshCallback = refreshCallback
    }

    /**
     * Open so subclasses can supply a tint for the add-card icons; null leaves them untinted.
     */
    protected open fun getThemeColor(): Int? = themeColor

    /**
     * Open so subclasses can push the cards layout down; null leaves its padding unchanged.
     */
    protected open fun getCardLayoutExtraTopPadding(): Int? = cardLayoutExtraTopPadding

    companion object {
        /**
         * Used as the tag for the full-screen loading dialog.
         */
        val TAG: String = CardsTabFragment::class.java.simpleName
    }
}
