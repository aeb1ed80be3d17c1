/*
 * Shows a modal with an offer's title, subtitle and HTML restrictions text, taken from navigation
 * arguments. When its view is created it colours the background, fills the texts and wires one
 * button. If the offer has an action button, a tap tells the view model and then navigates to the
 * deep link; otherwise an OK button dismisses the modal. The restrictions text height is limited
 * whenever the base modal updates its maximum height.
 */
package com.solsaren.poweredby.ui.brand.restrictions

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.StringIds
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.common.IconActionButtonView
import com.solsaren.poweredby.ui.common.extensions.setHTMLText
import com.solsaren.poweredby.ui.common.extensions.withViews
import com.solsaren.poweredby.ui.common.modals.ModalFragment

internal class OfferRestrictionsModalFragment
internal constructor(
    private val factory: ViewModelProvider.Factory,
) : ModalFragment() {

    // Created on first use, which happens only when an offer's action button is tapped.
    private val viewModel by lazy {
        ViewModelProvider(this, factory).get(OfferRestrictionsViewModel::class.java)
    }

    private val args by navArgs<OfferRestrictionsModalFragmentArgs>()

    override val contentLayout: Int
        get() = LayoutIds.layoutOfferRestrictionsModal

    // Kept true so the base modal applies height limits through updateMaxHeightConstraints.
    override var constrainedHeight: Boolean = true

    override fun updateMaxHeightConstraints(view: View, maxAvailableHeight: Int) {
        super.updateMaxHeightConstraints(view, maxAvailableHeight)

        // At most half of the available height is requested for the restrictions text
        val requestedPct = maxAvailableHeight * 0.5f
        // Uses requireView, so this must run only while the view exists.
        val restrictionsHtml = requireView().findViewById<TextView>(ResourceIds.restrictionsHtml)
        val layoutParams = restrictionsHtml.layoutParams
        // The smaller of the two wins: with 1000 available the cap is 500, so a text 800 tall
        // becomes 500, while one 300 tall keeps 300.
        layoutParams.height = kotlin.math.min(requestedPct.toInt(), restrictionsHtml.height)
        restrictionsHtml.layoutParams = layoutParams
    }

    private fun bindViews() {

        val inlineOffer = args.inlineOffer

        // Without moreInfo, both the title and the restrictions text are empty.
        requireView().findViewById<TextView>(ResourceIds.titleView).text =
            inlineOffer.moreInfo?.title ?: ""

        requireView().findViewById<TextView>(ResourceIds.subtitleView).text = inlineOffer.title

        requireView().findViewById<TextView>(ResourceIds.restrictionsHtml).setHTMLText(inlineOffer.moreInfo?.html ?: "")

        if (inlineOffer.actionButton != null) {
            requireView().findViewById<IconActionButtonView>(ResourceIds.iconActionButtonView).bind(
                inlineOffer.actionButton,
                { urlAction ->
                    viewModel.onDeepLinkActionTriggered(urlAction.deepLinkAction)
                    // The view model is told before navigating; if no NavigationManager instance
                    // exists, the dispatch still happens but no navigation does.
                    NavigationManager.instance?.navigate(Destination.DeepLink(urlAction))
                }
            )
        } else {

            // Without an action button, the same button shows an OK label and only dismisses the
            // modal.
            val cancelText: String = getString(StringIds.doshOk)

            requireView().findViewById<IconActionButtonView>(ResourceIds.iconActionButtonView).bind(cancelText) {
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindViews()
        // Runs last, after the background and all content have been set.
        onContentSetupFinished(view)
    }

    private fun setupViews() {
        withViews {
            requireView().findViewById<View>(ResourceIds.contentBackground).let { backgroundView ->
                backgroundView.setBackgroundColor(
                    ContextCompat.getColor(backgroundView.context, ColorResources.colorsBackground)
                )
            }
        }
    }

}
