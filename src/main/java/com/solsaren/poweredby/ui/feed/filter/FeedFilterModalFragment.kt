/*
 * Shows the feed filter options as a modal list and sends the user's choice to
 * FeedFilterViewModel. onCreate copies the navigation arguments into the view model and creates
 * the adapter. onViewCreated then sets up insets, the list and the buttons, and starts observing
 * the view model's rows. Tapping an option goes from the adapter to onOptionSelected and on to the
 * view model. Apply or reset hands the final choice to the view model and closes the modal.
 */
package com.solsaren.poweredby.ui.feed.filter

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.DraggableScrollView
import com.solsaren.poweredby.ui.common.modals.RecyclerViewModalFragment

internal class FeedFilterModalFragment(
    private val viewModelFactory: ViewModelProvider.Factory
) : RecyclerViewModalFragment(), FeedFilterListener {
    private lateinit var feedFilterAdapter: FeedFilterAdapter
    /**
     * Built lazily by the injected factory on first access and scoped to this fragment, so it
     * outlives configuration changes along with it.
     */
    private val viewModel by viewModels<FeedFilterViewModel> { viewModelFactory }

    private val args by navArgs<FeedFilterModalFragmentArgs>()

    /**
     * Finds the layout through requireView() and ignores the argument, so it may only be called
     * once the fragment's view exists; before that, requireView throws IllegalStateException.
     */
    override fun getConstraintLayout(view: View) =
        requireView().findViewById<ConstraintLayout>(ResourceIds.constraintLayout)

    override fun getRecyclerView(view: View) =
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerView)

    /**
     * Starts from the activity content height, minus the top and bottom system insets, minus the
     * heights of the filter nav bar and the apply button container. For example, 2000 minus insets
     * of 80 and 120 gives 1800, and minus a 150 bar and a 200 button gives 1450.
     */
    override fun calculateRecyclerViewHeight(view: View, maxAvailableHeight: Int): Int {
        // Falls back to the given view's own height when the fragment has no activity or the
        // activity has no content view.
        val contentHeight = this.activity?.findViewById<View>(android.R.id.content)?.let {
            it.height
        } ?: view.height
        // When no insets have been recorded yet, the adjustment is 0 and only the two layouts are
        // subtracted.
        val insets = insetsHelper.lastInsets?.let { WindowInsetsCompat.toWindowInsetsCompat(it) }
        val insetsAdjustment = insets?.let {
            it.systemWindowInsetTop + it.systemWindowInsetBottom
        } ?: 0

        val adjustedHeight = contentHeight - insetsAdjustment

        val filterHeight = requireView().findViewById<FrameLayout>(ResourceIds.feedFilterNavBar).height
        val applyButton = requireView().findViewById<FrameLayout>(ResourceIds.applyButtonContainer).height
        val layoutsHeight = filterHeight + applyButton

        return adjustedHeight - layoutsHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Setting filterBarSelectors runs its setter, which rebuilds the rows and the selection
        // map right away. The deep link is read only later, on apply or reset.
        viewModel.feedActionDeepLink = args.feedNavigationDeepLink
        viewModel.filterBarSelectors = args.filters.toList()

        // Passes this fragment as the FeedFilterListener, so option taps reach onOptionSelected
        // below.
        feedFilterAdapter = FeedFilterAdapter(requireContext(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val contentContainer=requireView().findViewById<DraggableScrollView>(ResourceIds.slidableLayout)
        contentContainer.setPadding(0,0,0,0)

        insetsHelper.apply {
            setTopViewForInsets(requireView().findViewById<FrameLayout>(ResourceIds.feedFilterNavBar))
            handleInsets(view, false)
        }

        setupViews()
        observeViewModel()

        // Called last, after the list, the buttons and the observer are in place.
        onContentSetupFinished(view)
    }

    private fun setupViews() {
        val recyclerView = requireView().findViewById<RecyclerView>(ResourceIds.recyclerView)
        val applyButton = requireView().findViewById<TextView>(ResourceIds.applyButton)
        val resetButton = requireView().findViewById<TextView>(ResourceIds.resetButton)

        recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = feedFilterAdapter
        }

        // Each button updates the view model first and then dismisses, so the filter action is
        // dispatched before the modal closes.
        resetButton.setOnClickListener {
            viewModel.resetFilters()
            dismiss()
        }

        applyButton.setOnClickListener {
            viewModel.applyFilters()
            dismiss()
        }
    }

    override val topLayout get() = LayoutIds.filter_header
    override val topLayoutMinHeight get() = 0

    override val contentLayout get() = LayoutIds.filter_modal_content_layout

    /**
     * Forwards each toggle unchanged; the view model keeps the running set of choices until apply.
     */
    override fun onOptionSelected(selectorId: String, optionId: String, isSelected: Boolean) {
        viewModel.onOptionSelected(selectorId, optionId, isSelected)
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so observation stops with the view. The rows posted during
        // onCreate are delivered as soon as observation begins.
        viewModel.adapterItems.observe(viewLifecycleOwner) { items ->
            feedFilterAdapter.items = items
        }
    }

}
