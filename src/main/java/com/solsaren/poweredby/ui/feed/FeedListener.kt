/*
 * Defines the callbacks that feed rows raise toward their host: header and item actions, map
 * clusters, filter bars, segments, offers, sharing, favorites, location permission and section
 * expiry. It extends GenericListener over FeedItemWrapper and ImpressionTrackerListener, so one
 * implementer also receives impression events.
 */
package com.solsaren.poweredby.ui.feed

import com.solsaren.poweredby.ui.common.brandmap.BrandClusterItem
import com.solsaren.poweredby.ui.tracking.ImpressionTrackerListener
import com.google.maps.android.clustering.Cluster
import dosh.core.SectionContentItem
import dosh.core.model.OfferItemActivationDetails
import dosh.core.model.UrlAction
import dosh.core.model.feed.Analytic
import dosh.core.model.feed.ContentFeedFilterBar
import dosh.core.redux.DoshAction
import dosh.core.ui.common.adapter.GenericListener

interface FeedListener:
    GenericListener<FeedItemWrapper>,
    ImpressionTrackerListener {

    fun onHeaderActionClicked(action: UrlAction, analytics:List<Analytic>?)
    fun onMapMarkersReady(clusters: Set<Cluster<out BrandClusterItem>>)
    fun removeProgramEducationItemLocally(sectionId:String,itemId : String?)
    fun showBonus(sectionId:String,item: SectionContentItem.ContentFeedItemBonus)
    /**
     * Callers may leave out analytics, which then arrives as null. Kotlin does not let overriding
     * functions redeclare this default, so implementations inherit it.
     */
    fun onActionEmitted(action: DoshAction, analytics:List<Analytic>? = null)
    fun onDeepLinkAction(action: UrlAction?)
    fun onFilterBarButtonClicked(filters: List<ContentFeedFilterBar.Selector>)
    fun onFilterBarRemoveButtonClicked(selectorId: String, optionId: String)
    fun onSegmentControlClicked(segmentId: String)
    fun requestLocationPermission()
    fun onFeedItemActionClicked(action: UrlAction?, analytics:List<Analytic>?)
    fun onFeedItemRevealed(offerId: String, timeLeftToRedeem: Long, analytic: List<Analytic>?)
    fun onClearSearch()
    fun onFeedSectionExpired(sectionId: String)
    fun onShareClicked(offerShareItem: SectionContentItem.ContentFeedItemOfferShare)
    fun activateProductOffer(offerItemActivationDetails : OfferItemActivationDetails)
    fun displayOfferMoreInfo(item: SectionContentItem.ContentFeedItemInlineOffer)
    fun onFavoriteSelected(brandId: String, brandName: String)
    fun onBoost(offerItemActivationDetails: OfferItemActivationDetails)
    fun onWelcomeOfferURLClicked(url: String)

    /**
     * Generic item clicks do nothing by default; implementers that do not override this only react
     * through the specific callbacks above.
     */
    override fun onItemClicked(wrapperItem: FeedItemWrapper) {}
}
