/*
 * Builds the search screen from its navigation arguments and a view model that holds the text, the
 * place and the picked location result. Text watchers copy each edit into the view model, whose
 * live data drive the clear buttons, the search button, the location hint and the list of places.
 * A picked place, the keyboard's search key or the search button submits, and a submit the view
 * model accepts closes the screen. Creating and destroying the fragment tell the activity-wide
 * feed navigation model that search was displayed and closed.
 */
package com.solsaren.poweredby.ui.feed.search

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solsaren.poweredby.R
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.hideKeyboard
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.feed.navigation.FeedNavigationEvent
import com.solsaren.poweredby.ui.feed.navigation.FeedNavigationViewModel
import com.solsaren.poweredby.ui.feed.search.locationitems.LocationItemListener
import com.solsaren.poweredby.ui.feed.search.locationitems.LocationItemWrapper
import com.solsaren.poweredby.ui.feed.search.locationitems.LocationItemsAdapter
import dosh.core.arch.utils.IGlobalPreferences
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.UrlAction

/**
 * The offers search screen over a feed: what to search for, where (a typed place, a found place
 * or where the user is), and the search button. A search that goes through, or clears the feed's
 * search, returns to the feed; the feed hears that search was shown and closed.
 */
internal class SearchCriteriaFeedFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val globalPreferences: IGlobalPreferences
) : Fragment(R.layout.search_criteria_feed), LocationItemListener {

    /**
     * All three are lazy. The view model is made by the injected factory and scoped to this
     * fragment, while feedNavigationViewModel is shared with the activity's other fragments.
     */
    private val args by navArgs<SearchCriteriaFeedFragmentArgs>()
    private val viewModel by viewModels<SearchCriteriaFeedViewModel> { viewModelFactory }
    private val feedNavigationViewModel: FeedNavigationViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The feed is set first: its stored search fills both fields, and a given term replaces
        // the text one.
        viewModel.feedActionDeepLink = args.feedNavigation ?: args.searchEdit?.parentFeed
        // A null term keeps whatever text the view model already holds.
        args.searchTerm?.let { viewModel.textCriteria = it }
        // Sent once per fragment instance, paired with SEARCH_CLOSED in onDestroy.
        feedNavigationViewModel.triggerEvent(FeedNavigationEvent.SEARCH_DISPLAYED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textField = view.findViewById<EditText>(R.id.searchTextField)
        val locationField = view.findViewById<EditText>(R.id.searchLocationField)
        args.searchEdit?.termPlaceholder?.let { textField.hint = it }

        // The fields are filled from the view model before the watchers are added, so this restore
        // neither writes back nor clears a picked place.
        textField.setText(viewModel.textCriteria)
        locationField.setText(viewModel.locationCriteria)
        textField.doAfterTextChanged { viewModel.textCriteria = it?.toString().orEmpty() }
        locationField.doAfterTextChanged {
            // Typing a place drops a place picked before.
            viewModel.selectedLocationResult = null
            viewModel.locationCriteria = it?.toString().orEmpty()
        }
        locationField.setOnFocusChangeListener { _, hasFocus -> viewModel.locationFieldFocused = hasFocus }
        // Returns true, consuming the key, only for the search action, which submits. Other
        // actions return false and get default handling.
        val onSearchAction = { _: android.widget.TextView, actionId: Int, _: android.view.KeyEvent? ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) submit() }
        }
        textField.setOnEditorActionListener(onSearchAction)
        locationField.setOnEditorActionListener(onSearchAction)

        // Clearing goes through setText, so the watchers run: the view model gets an empty string,
        // and clearing the location field also drops a picked result.
        view.findViewById<View>(R.id.searchTextClear).setOnClickListener { textField.setText("") }
        view.findViewById<View>(R.id.searchLocationClear).setOnClickListener { locationField.setText("") }
        view.findViewById<View>(R.id.searchButton).setOnClickListener { submit() }
        view.findViewById<View>(R.id.searchBackButton).setOnClickListener { close() }

        val adapter = LocationItemsAdapter(requireContext(), this)
        view.findViewById<RecyclerView>(R.id.searchLocationsList).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }

        viewModel.locationFieldHintText.observe(viewLifecycleOwner) { locationField.hint = it }
        // A null list shows no rows.
        viewModel.locationItemWrappersLiveData.observe(viewLifecycleOwner) { adapter.items = it.orEmpty() }
        viewModel.clearTextCriteriaFieldVisibilityLiveData.observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.searchTextClear).apply { if (it == true) visible() else gone() }
        }
        viewModel.clearLocationCriteriaFieldVisibilityLiveData.observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.searchLocationClear).apply { if (it == true) visible() else gone() }
        }
        viewModel.searchButtonVisibilityLiveData.observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.searchButton).apply { if (it == true) visible() else gone() }
        }
    }

    override fun onItemClicked(wrapperItem: LocationItemWrapper) {
        when (wrapperItem) {
            is LocationItemWrapper.Result.SearchResult -> {
                viewModel.selectedLocationResult = wrapperItem
                view?.findViewById<EditText>(R.id.searchLocationField)?.apply {
                    setText(wrapperItem.location.name)
                    // setText fires the location watcher, which clears selectedLocationResult, so
                    // the result is set again right after.
                    viewModel.selectedLocationResult = wrapperItem
                }
                submit()
            }
            is LocationItemWrapper.Result.CurrentLocation -> {
                viewModel.selectedLocationResult = wrapperItem
                submit()
            }
            // The permission and settings rows leave this screen open, and the searching row does
            // nothing on tap.
            LocationItemWrapper.AskLocationPermission ->
                NavigationManager.instance?.navigate(Destination.DeepLink(UrlAction(DeepLinkAction.LocationPermission, null)))
            LocationItemWrapper.AskLocationSettings ->
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            LocationItemWrapper.SearchingLocations -> Unit
        }
    }

    /**
     * Closes only when the view model's submit returns true; otherwise the screen stays.
     */
    private fun submit() {
        if (viewModel.submit()) close()
    }

    private fun close() {
        hideKeyboard(view)
        // Pops back to args.popUpToId and keeps it. If that destination is not on the back stack,
        // falls back to the navigation manager's back, which does nothing when there is no
        // instance.
        if (!findNavController().popBackStack(args.popUpToId, false)) {
            NavigationManager.instance?.navigate(Destination.Back)
        }
    }

    /**
     * Sent in onDestroy rather than onDestroyView, so recreating only the view does not report
     * search as closed.
     */
    override fun onDestroy() {
        feedNavigationViewModel.triggerEvent(FeedNavigationEvent.SEARCH_CLOSED)
        super.onDestroy()
    }
}
