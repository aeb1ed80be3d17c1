/*
 * Settings screen that lists PoweredBySettingsItemWrapper entries from PoweredBySettingsViewModel
 * and opens each tapped item's deep link. onCreate reports the screen as seen. onViewCreated then
 * sets up the navigation bar, insets, RecyclerView and adapter, and starts observing the item
 * list. The fragment itself is the adapter's click listener, so taps come back to onItemClicked.
 */
package com.solsaren.poweredby.ui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.common.NavigationBarLayout
import com.solsaren.poweredby.ui.common.extensions.withViews
import com.solsaren.poweredby.ui.utils.WindowInsetsHelper
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ViewIds
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.StringIds
import dosh.core.ui.common.adapter.GenericListener

/**
 * Because the constructor takes the factory, the framework can only recreate this fragment through
 * a FragmentFactory that supplies it.
 */
internal class PoweredBySettingsFragment(
    private val viewModelFactory: ViewModelProvider.Factory
) : Fragment(LayoutIds.fragment_settings), GenericListener<PoweredBySettingsItemWrapper> {

    /**
     * Assigned in setupViews. setupObservers must run after that call, since the observer writes
     * to this adapter.
     */
    private lateinit var settingsAdapter: PoweredBySettingsAdapter
    private val insetsHelper: WindowInsetsHelper by lazy { WindowInsetsHelper() }
    private val settingsViewModel: PoweredBySettingsViewModel by viewModels { viewModelFactory }

    private fun setupInsets(view: View) {
        insetsHelper.setTopViewForInsets(requireView().findViewById<NavigationBarLayout>(ViewIds.settings_navigation_bar))
        insetsHelper.handleInsets(view)
    }

    private fun setupNavBar() {
        requireView().findViewById<NavigationBarLayout>(ViewIds.settings_navigation_bar)?.apply {
            setLeftIconRes(DrawableIds.navigation_left_icon)
            setTitle(getString(StringIds.settings_and_info))
            setLeftContainerClickListener { activity?.onBackPressed() }
        }
    }

    private fun setupObservers() {
        settingsViewModel.items.observe(viewLifecycleOwner) { items ->
            items?.let {
                settingsAdapter.items = it
            }
        }
    }

    private fun setupViews() = withViews {
        requireView().findViewById<RecyclerView>(ViewIds.settings_recycler_view).apply {
            // Inside this apply, layoutManager and adapter resolve to the RecyclerView, and this
            // refers to the new settings adapter.
            settingsAdapter = PoweredBySettingsAdapter(context, this@PoweredBySettingsFragment).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so it is not repeated when only the view is rebuilt, such as on
        // return from the back stack.
        settingsViewModel.screenSeen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNavBar()
        setupInsets(view)
        setupViews()
        setupObservers()
    }

    /**
     * If NavigationManager.instance is null, the tap does nothing.
     */
    override fun onItemClicked(wrapperItem: PoweredBySettingsItemWrapper) {
        when (wrapperItem) {
            is PoweredBySettingsItemWrapper.Item ->
                NavigationManager.instance?.navigate(Destination.DeepLink(wrapperItem.action))
        }
    }
}
