/*
 * Inflates a cell layout and adds, in code, a horizontal row: logo, a weighted name-and-distance
 * column, instant offer icon, cash back and lock. Four public bind overloads each take the name,
 * logo, distance text and cash back from their own model and pass them to one private bind. That
 * bind sets every view on each call, so a recycled row keeps nothing from its previous item. Each
 * overload decides the lock and the instant-offer flag. The private bind then shows the
 * instant-offer icon only when there is cash back as well.
 */
package com.solsaren.poweredby.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.applyCashBackRepresentableDetails
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.setTextOrGone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.logo.LogoImageLoader
import dosh.core.SectionContentItem
import dosh.core.model.CashBackRepresentableDetails
import dosh.core.model.Image
import dosh.core.model.OffersMapMarkerData
import dosh.core.model.feed.Venue
import dosh.core.model.feed.VenueDetails

/**
 * Builds the row of a brand's offer at a venue (logo, name, distance, cash back, the instant
 * offer icon and a lock for offers not yet open) and binds it, for the nearby-offers and the
 * offer-selection lists and the feed's brand info and venues rows.
 */
class BrandInfoViewHolderHelper(layoutInflater: LayoutInflater, parent: ViewGroup) {

    /**
     * Inflated without attaching, so the caller adds it to the list. The cast in init requires the
     * layout's root to be a ViewGroup.
     */
    val itemView: View = layoutInflater.inflate(R.layout.brand_offers_cell_item, parent, false)

    private val context = parent.context
    private val logoView = ImageView(context)
    private val nameView = TextView(context)
    private val distanceView = TextView(context)
    private val cashBackView = TextView(context)
    private val instantOfferIcon = ImageView(context).apply { setImageResource(R.drawable.instant_offer_icon) }
    private val lockIcon = ImageView(context).apply { setImageResource(DrawableIds.lockedLock) }

    init {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(logoView)
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(nameView)
                addView(distanceView)
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(instantOfferIcon)
            addView(cashBackView)
            addView(lockIcon)
        }
        (itemView as ViewGroup).addView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun bind(venue: Venue, instantOffersIconFeatureAllowed: Boolean) {
        // Venue rows are never locked; a null formatted distance hides the distance text.
        bind(venue.brand.name, venue.brand.logo, venue.distance?.formatted, venue.offerNearbyDetails.cashBack, instantOffersIconFeatureAllowed, false)
    }

    fun bind(offer: OffersMapMarkerData, instantOffersIconFeatureAllowed: Boolean, locked: Boolean) {
        bind(offer.brandName, offer.brandLogo, offer.distanceFormatted, offer.offer.cashBack, instantOffersIconFeatureAllowed, locked)
    }

    fun bind(brandInfo: SectionContentItem.ContentFeedItemBrandInfo, instantOffersIconFeatureAllowed: Boolean, locked: Boolean) {
        // The icon here also requires the item's own hasInstantOffer, and rightText fills the
        // distance slot.
        bind(brandInfo.name, brandInfo.logoUrl, brandInfo.rightText, brandInfo.cashbackString, instantOffersIconFeatureAllowed && brandInfo.hasInstantOffer, locked)
    }

    fun bind(venue: VenueDetails, instantOffersIconFeatureAllowed: Boolean) {
        // Venue details put the address in the name slot, with no logo and no distance, and are
        // never locked.
        bind(venue.address, null, null, venue.offerNearbyDetails.cashBack, instantOffersIconFeatureAllowed, false)
    }

    private fun bind(
        name: String,
        logo: Image?,
        distance: String?,
        cashBack: CashBackRepresentableDetails?,
        instantOffersIconFeatureAllowed: Boolean,
        locked: Boolean
    ) {
        nameView.text = name
        if (logo != null) {
            LogoImageLoader.loadLogo(logoView, logo.url, logo.scalingMode)
        } else {
            // Clearing the drawable keeps a recycled row from showing the previous item's logo.
            logoView.setImageDrawable(null)
        }
        distanceView.setTextOrGone(distance)
        if (cashBack != null) {
            cashBackView.applyCashBackRepresentableDetails(cashBack)
            cashBackView.visible()
        } else {
            cashBackView.gone()
        }
        // Without cash back the icon stays hidden even when allowed: for example, allowed true
        // with a null cashBack gives gone.
        if (instantOffersIconFeatureAllowed && cashBack != null) instantOfferIcon.visible() else instantOfferIcon.gone()
        if (locked) lockIcon.visible() else lockIcon.gone()
    }
}
