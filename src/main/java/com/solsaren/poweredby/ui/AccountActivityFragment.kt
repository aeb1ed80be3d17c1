/*
 * Shows the wallet screen as one list: a header row followed by transaction rows from
 * TransactionViewModel. The list reloads on pull and asks for more when scrolled to its lower
 * bound. Two observers store the latest header and transactions, and each calls showItems, which
 * rebuilds the adapter's items from both. The list therefore holds the newest of each whichever
 * arrives first. The adapter exists only between onViewCreated and onDestroyView. Rows' deep-link
 * taps return through onDeepLinkAction to NavigationManager.
 */
package com.solsaren.poweredby.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import auth.errors.ErrorMessageResolver
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.R
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.common.EndLessRecyclerView
import com.solsaren.poweredby.ui.common.NavigationBarLayout
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.wallet.TransactionsListener
import com.solsaren.poweredby.ui.wallet.viewholder.DashSeparatorViewHolder
import com.solsaren.poweredby.ui.wallet.viewholder.FailedTransactionViewHolder
import com.solsaren.poweredby.ui.wallet.viewholder.HeaderViewHolder
import com.solsaren.poweredby.ui.wallet.viewholder.LineSeparatorViewHolder
import com.solsaren.poweredby.ui.wallet.viewholder.LoadingViewHolder
import com.solsaren.poweredby.ui.wallet.viewholder.PendingHeaderViewHolder
import com.solsaren.poweredby.ui.wallet.viewholder.PendingTransactionViewHolder
import com.solsaren.poweredby.ui.wallet.viewholder.RecentHeaderViewHolder
import com.solsaren.poweredby.ui.wallet.viewholder.ReferViewHolder
import com.solsaren.poweredby.ui.wallet.viewholder.SucceedTransactionViewHolder
import com.solsaren.poweredby.ui.wallet.viewholder.TransactionInfoViewHolder
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.UrlAction
import dosh.core.ui.TransactionItemWrapper
import dosh.core.ui.common.adapter.GenericAdapter
import dosh.core.ui.common.adapter.GenericViewHolder

/**
 * The account summary (wallet): the user's header and their pending and recent transactions, from
 * TransactionViewModel. The list refreshes on pull, asks for more at its end, and a row's deep link
 * (e.g. refer a friend) goes to NavigationManager; the nav bar's back goes Back.
 */
internal class AccountActivityFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val deepLinkManager: DeepLinkManager,
    private val uiOptions: PoweredByUiOptions
) : Fragment(R.layout.fragment_account_activity), TransactionsListener {

    /**
     * Built on first access by viewModelFactory and scoped to this fragment, so re-creating the
     * view reuses the same ViewModel and its data.
     */
    private val viewModel: TransactionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[TransactionViewModel::class.java]
    }

    /**
     * Null until the header LiveData emits. showItems still adds a header row then, with all three
     * fields null.
     */
    private var header: HeaderUiModel? = null
    /**
     * Kept on the fragment rather than the view, so it lasts across view re-creation until the
     * next transactions model replaces it.
     */
    private var transactions: List<TransactionItemWrapper> = emptyList()
    /**
     * Cleared in onDestroyView so the fragment stops referencing the adapter once its view is
     * gone; showItems then does nothing.
     */
    private var adapter: TransactionsAdapter? = null

    /**
     * Each header emission replaces the stored header and rebuilds the whole list.
     */
    private val headerObserver = Observer<HeaderUiModel> {
        header = it
        showItems()
    }

    private val transactionsObserver = Observer<TransactionUiModel> { model ->
        model ?: return@Observer
        // requireView throws without a view. Both observers are registered with
        // viewLifecycleOwner, so they only receive updates while the view exists.
        val view = requireView()
        // The spinner follows model.isLoading, so it also shows for loads that a pull did not
        // start, such as refresh on first creation.
        view.findViewById<SwipeRefreshLayout>(R.id.accountActivitySwipeRefresh).isRefreshing = model.isLoading
        val error = model.error
        // An error shows the message but does not stop the step below. The transactions from the
        // same model still replace the list.
        if (error != null) {
            view.findViewById<TextView>(R.id.accountActivityError).apply {
                text = ErrorMessageResolver.toUserMessage(requireContext(), error)
                visible()
            }
        } else {
            view.findViewById<TextView>(R.id.accountActivityError).gone()
        }
        // Null transactions become an empty list, leaving only the header row.
        transactions = model.transactions ?: emptyList()
        showItems()
    }

    private fun showItems() {
        val header = header
        // Example: with no header yet and three transactions, the items are Header(null, null,
        // null) plus three rows, four in all.
        val headerItem = TransactionItemWrapper.Header(header?.userName, header?.userProfileImage, header?.headerDetail)
        // Assigning items replaces the whole list. Before onViewCreated or after onDestroyView the
        // adapter is null and nothing happens.
        adapter?.items = listOf<TransactionItemWrapper>(headerItem) + transactions
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<NavigationBarLayout>(R.id.accountActivityNavigationBar).apply {
            setLeftIconRes(DrawableIds.navigation_left_icon)
            setTitle(uiOptions.feedTitle)
            // If NavigationManager.instance is null, the tap does nothing.
            setLeftContainerClickListener { NavigationManager.instance?.navigate(Destination.Back) }
        }
        // The local val hands the recycler the same adapter that the field and showItems use.
        val adapter = TransactionsAdapter(requireContext(), this)
        this.adapter = adapter
        view.findViewById<EndLessRecyclerView>(R.id.accountActivityList).apply {
            this.adapter = adapter
            // Paging: reaching the list's lower bound asks the ViewModel for the next page.
            setLowerBoundListener { viewModel.loadMore() }
        }
        view.findViewById<SwipeRefreshLayout>(R.id.accountActivitySwipeRefresh).setOnRefreshListener {
            viewModel.refresh()
        }
        // Observers are attached before refresh, so the first load reaches the view. On
        // re-observe, LiveData also sends its latest value again.
        viewModel.header.observe(viewLifecycleOwner, headerObserver)
        viewModel.transactions.observe(viewLifecycleOwner, transactionsObserver)
        // Only on a fresh creation. When state is restored, screenSeen and refresh are not
        // repeated, and the list shows what the LiveData already holds.
        if (savedInstanceState == null) {
            viewModel.screenSeen()
            viewModel.refresh()
        }
    }

    override fun onDestroyView() {
        // Dropped before super so that nothing keeps the adapter past the view.
        adapter = null
        super.onDestroyView()
    }

    /**
     * Called by rows through TransactionsListener. The UrlAction goes to the nav manager as a
     * DeepLink destination; a null manager drops it.
     */
    override fun onDeepLinkAction(urlAction: UrlAction) {
        NavigationManager.instance?.navigate(Destination.DeepLink(urlAction))
    }

    /**
     * Picks a view holder by each item's class, using GenericAdapter's layoutInflater for
     * inflation.
     */
    private class TransactionsAdapter(
        context: Context,
        listener: TransactionsListener
    ) : GenericAdapter<TransactionItemWrapper, TransactionsListener>(context, listener) {
        /**
         * Maps each of the eleven TransactionItemWrapper classes to a factory for its view holder.
         * A new wrapper type needs an entry here.
         */
        override val viewHolderCreators: Map<Class<out TransactionItemWrapper>, ((ViewGroup) -> GenericViewHolder<out TransactionItemWrapper, out TransactionsListener>)?> = mapOf(
            TransactionItemWrapper.Header::class.java to { parent: ViewGroup -> HeaderViewHolder.createViewHolder(layoutInflater, parent) },
            TransactionItemWrapper.RewardSummaryInfo::class.java to { parent: ViewGroup -> TransactionInfoViewHolder.createViewHolder(layoutInflater, parent) },
            TransactionItemWrapper.PendingHeader::class.java to { parent: ViewGroup -> PendingHeaderViewHolder.createViewHolder(layoutInflater, parent) },
            TransactionItemWrapper.Pending::class.java to { parent: ViewGroup -> PendingTransactionViewHolder.createViewHolder(layoutInflater, parent) },
            TransactionItemWrapper.RecentHeader::class.java to { parent: ViewGroup -> RecentHeaderViewHolder.createViewHolder(layoutInflater, parent) },
            TransactionItemWrapper.SucceedTransaction::class.java to { parent: ViewGroup -> SucceedTransactionViewHolder.createViewHolder(layoutInflater, parent) },
            TransactionItemWrapper.FailedTransaction::class.java to { parent: ViewGroup -> FailedTransactionViewHolder.createViewHolder(layoutInflater, parent) },
            TransactionItemWrapper.LineSeparator::class.java to { parent: ViewGroup -> LineSeparatorViewHolder.createViewHolder(layoutInflater, parent) },
            TransactionItemWrapper.DashSeparator::class.java to { parent: ViewGroup -> DashSeparatorViewHolder.createViewHolder(layoutInflater, parent) },
            TransactionItemWrapper.Loading::class.java to { parent: ViewGroup -> LoadingViewHolder.createViewHolder(layoutInflater, parent) },
            TransactionItemWrapper.Refer::class.java to { parent: ViewGroup -> ReferViewHolder.createViewHolder(layoutInflater, parent) }
        )
    }
}
