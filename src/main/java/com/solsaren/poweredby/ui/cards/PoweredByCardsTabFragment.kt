/*
 * Adapts the shared cards tab to this screen. It shows or hides the add-cards container depending
 * on whether card vaulting is available, and asks its view model to retry every time the view is
 * created. It also gives the base class 16 dp of extra top padding for card layouts and the
 * primary color as the theme color.
 */
package com.solsaren.poweredby.ui.cards

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.PoweredByDosh
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.extensions.dp
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import dosh.cae.analytics.AccountsAndCardsAnalytics
import dosh.cae.analytics.ScreenAnalytics

/**
 * [CardsTabFragment] used on the Powered By cards screen; shows the add-cards container only when adding cards is enabled.
 */
internal class PoweredByCardsTabFragment(
    viewModelFactory: ViewModelProvider.Factory,
    accountsAnalyticsService: AccountsAndCardsAnalytics,
    stateAnalyticsService: ScreenAnalytics
) : CardsTabFragment(viewModelFactory, accountsAnalyticsService, stateAnalyticsService) {

    /**
     * Created lazily on first use, with the factory passed to the constructor, and scoped to this
     * fragment.
     */
    private val cardsTabViewModel: CardsTabViewModel by viewModels { viewModelFactory }

    private fun setupView() {
        // With vaulting available the container is made visible. Otherwise it is set to gone, so
        // it takes no layout space.
        if (PoweredByDosh.isCardVaultingAvailable()) {
            requireView().findViewById<LinearLayout?>(ResourceIds.addCardsContainer)?.visible()
        } else {
            requireView().findViewById<LinearLayout>(ResourceIds.addCardsContainer).gone()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()

        // Runs after the base setup and the visibility check, so every creation of the view,
        // including a return to this tab, triggers a retry.
        cardsTabViewModel.retry()
    }

    override fun getCardLayoutExtraTopPadding(): Int = 16.dp

    /**
     * Returns null when the fragment is not attached to a context.
     */
    override fun getThemeColor(): Int? = context?.let { ContextCompat.getColor(it, ColorResources.primaryColor) }

    companion object {
        val TAG: String = PoweredByCardsTabFragment::class.java.name
    }
}
