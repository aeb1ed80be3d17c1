/*
 * Hosts the PoweredBy navigation graph. Before the NavController exists, it installs the shared
 * fragment factory and default start arguments. After super.onCreate, it registers the controller
 * with NavigationManager and opens the main feed on first creation. Fragment navigation is handled
 * by PoweredByFragmentNavigator instead of the stock navigator.
 */
package com.solsaren.poweredby.ui.common.nav

import android.os.Bundle
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.solsaren.poweredby.NavGraphActions
import com.solsaren.poweredby.PoweredByDosh
import com.solsaren.poweredby.R
import com.solsaren.poweredby.core.nav.FragmentManagerHolder
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.core.nav.PoweredByFragmentNavigator
import com.solsaren.poweredby.ui.feed.contentfeed.ContentFeedFragmentArgs
import dosh.core.deeplink.DeepLinkAction

class PoweredByNavHostFragment : NavHostFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // This has to run before super.onCreate, which is where child fragments are created or
        // restored. When the holder has no factory, the default one stays in use.
        FragmentManagerHolder.getFragmentManager()?.let {
            childFragmentManager.setFragmentFactory(it)
        }

        // The feed's graph opens on the main content feed, which needs its feed action from the
        // start (NavHostFragment builds the start destination in super.onCreate).
        if (arguments == null) {
            arguments = NavHostFragment.create(
                R.xml.poweredby_nav_graph,
                ContentFeedFragmentArgs.Builder(DeepLinkAction.FeedNavigation.MAIN_FEED).build().toBundle()
            ).arguments
        }

        // super.onCreate builds the NavController and graph, so findNavController is usable only
        // after this call.
        super.onCreate(savedInstanceState)

        // The controller is registered again each time the host is created, so NavigationManager
        // follows the current instance after recreation.
        NavigationManager.init(
            controller = findNavController(),
            mapper = PoweredByVoyageMapper(),
            logger = PoweredByVoyageLogger(PoweredByDosh.instance?.dependencies?.caeActions)
        )

        // Open the main feed only on first creation, not on restore
        if (savedInstanceState == null) {
            findNavController().navigate(
                NavGraphActions.contentFeedDestination,
            ContentFeedFragmentArgs.Builder(DeepLinkAction.FeedNavigation.MAIN_FEED).build().toBundle()
            )
        }
    }

    /**
     * NavHostFragment calls this while setting up its controller. The navigator places fragments
     * in childFragmentManager, inside this fragment's own container id.
     */
    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> {
        return PoweredByFragmentNavigator(
            requireContext(),
            childFragmentManager,
            id
        )
    }
}
