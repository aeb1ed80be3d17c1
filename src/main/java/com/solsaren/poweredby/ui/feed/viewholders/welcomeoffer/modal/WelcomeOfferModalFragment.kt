/*
 * Connects WelcomeOfferViewModel's LiveData to the modal's views and to a looping, horizontal
 * brand pager. Each new UI model sets the texts and the adapter items, and resets
 * `selectedPosition` to the model's preselected index. Brand taps move `selectedPosition`, and the
 * button reads it to choose which offer `activateOffer` gets. The loading, error and dismiss
 * streams drive the button, the navigation to the error modal, and closing the modal. Impression
 * tracking follows onResume and onPause, and the view model is reset in onDestroy.
 */
package com.solsaren.poweredby.ui.feed.viewholders.welcomeoffer.modal

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import auth.errors.ErrorMessageResolver
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.modals.ErrorAlertData
import com.solsaren.poweredby.ui.common.modals.ModalFragment
import com.solsaren.poweredby.ui.common.pager.LoopRecyclerViewPager
import com.solsaren.poweredby.ui.tracking.ImpressionTrackerManager
import com.solsaren.poweredby.ui.tracking.ImpressionTrackerManagerFactory
import com.solsaren.poweredby.ui.tracking.ImpressionViewTrackerFactory

/**
 * The welcome offer modal: the program's welcome offer text and its brands, one of which the user
 * picks (the feed's preselected one at first) and activates with the button. While the activation
 * runs the button waits; an error opens the error modal; a done activation closes this one.
 */
internal class WelcomeOfferModalFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val impressionTrackerManagerFactory: ImpressionTrackerManagerFactory
) : ModalFragment(), WelcomeOffersAdapter.Listener {

    /**
     * Scoped to this fragment and built by the injected factory.
     */
    private val viewModel by viewModels<WelcomeOfferViewModel> { viewModelFactory }
    /**
     * Null until onViewCreated. The resume and pause calls use a safe call, so before that they do
     * nothing.
     */
    private var impressionManager: ImpressionTrackerManager? = null
    /**
     * An index into the current UI model's offers, not an offer id.
     */
    private var selectedPosition: Int = 0

    override val contentLayout: Int get() = R.layout.welcome_offer_modal

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = WelcomeOffersAdapter(requireContext(), this)
        // The brands loop round; the user turns them, they do not turn by themselves.
        val offersList = view.findViewById<LoopRecyclerViewPager>(R.id.welcomeOfferBrands).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            autoScroll = false
            this.adapter = adapter
        }
        // The tracker watches offersList and asks the adapter for each position's impression data.
        impressionManager = impressionTrackerManagerFactory.getImpressionTrackerManager(
            ImpressionViewTrackerFactory.getImpressionViewTracker(offersList, adapter)
        )

        viewModel.uiModel.observe(viewLifecycleOwner) { uiModel ->
            view.findViewById<TextView>(R.id.welcomeOfferTitle).text = uiModel.title
            view.findViewById<TextView>(R.id.welcomeOfferDescription).text = uiModel.description
            view.findViewById<Button>(R.id.welcomeOfferButton).text = uiModel.buttonText
            // Every new UI model overrides the user's pick. It uses the model's selectedPosition,
            // or the first offer when that is null.
            selectedPosition = uiModel.selectedPosition ?: 0
            adapter.items = uiModel.offers.map { WelcomeOfferItemWrapper.Item(it) }
            showSelection(view)
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            view.findViewById<Button>(R.id.welcomeOfferButton).isEnabled = loading != true
            view.findViewById<ProgressBar>(R.id.welcomeOfferProgress).apply { if (loading == true) visible() else gone() }
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            error ?: return@observe
            val alertData = ErrorAlertData(
                message = ErrorMessageResolver.toUserMessage(requireContext(), error),
                imageResId = R.drawable.ic_error,
                primaryButtonText = getString(R.string.dosh_ok)
            )
            findNavController().navigate(
                WelcomeOfferModalFragmentDirections.actionWelcomeOfferModalFragmentToErrorModalFragment(alertData)
            )
            // A null error is ignored above. After navigating, the view model is told that the
            // error was shown.
            viewModel.onErrorHandled()
        }
        viewModel.shouldDismiss.observe(viewLifecycleOwner) { shouldDismiss ->
            if (shouldDismiss == true) dismiss()
        }
        view.findViewById<Button>(R.id.welcomeOfferButton).setOnClickListener {
            // If there is no UI model yet, or the index is past the end of the offers, the tap
            // does nothing.
            viewModel.uiModel.value?.offers?.getOrNull(selectedPosition)?.let { viewModel.activateOffer(it) }
        }

        // This is not guarded by savedInstanceState, so it runs each time the view is created
        // again.
        viewModel.onModalShown()
        // Called only after every observer and listener above is in place.
        onContentSetupFinished(view)
    }

    override fun onItemClicked(wrapperItem: WelcomeOfferItemWrapper) {
        val offers = viewModel.uiModel.value?.offers ?: return
        if (wrapperItem is WelcomeOfferItemWrapper.Item) {
            // indexOf compares by equality. An offer that is not found gives -1, which becomes 0,
            // so the first offer is then selected.
            selectedPosition = offers.indexOf(wrapperItem.item).coerceAtLeast(0)
            // When the view is gone, only the index changes, and the label is updated by the next
            // showSelection.
            view?.let { showSelection(it) }
        }
    }

    private fun showSelection(view: View) {
        // No offer at the index gives a null title.
        val offer = viewModel.uiModel.value?.offers?.getOrNull(selectedPosition)
        view.findViewById<TextView>(R.id.welcomeOfferSelected).text = offer?.title
    }

    override fun onResume() {
        super.onResume()
        impressionManager?.onResume()
    }

    override fun onPause() {
        super.onPause()
        impressionManager?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Done in onDestroy rather than onDestroyView, so recreating only the view does not reset
        // the view model.
        viewModel.reset()
    }
}
