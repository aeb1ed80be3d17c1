/*
 * Binds a feed row that shows a brand map with clustered markers, an optional section title with
 * an action button, and a location-permission overlay. Each bind passes the item's clusters, zoom
 * level and centre to the map. It then wires the row either to open the offers map or to request
 * location permission. getVisibleImpressions turns the item and each of its venues into impression
 * records.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.brandmap.BrandMapView
import com.solsaren.poweredby.ui.common.extensions.changeTextColorToActionButtonColors
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata
import dosh.cae.spec.generated.OffersSpec
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.UrlAction

class MapItemViewHolder(itemView: View) :
    ImpressionTrackingViewHolder<FeedItemWrapper.MapItem, FeedListener>(itemView) {
    private val brandMapView = itemView.findViewById<BrandMapView>(ResourceIds.brand_map)
    private val blurView = itemView.findViewById<View>(ResourceIds.blur_view)
    private val blurTitle = itemView.findViewById<TextView>(ResourceIds.blur_title)
    private val enableLocationButton = itemView.findViewById<Button>(ResourceIds.enable_button)

    private val txtTitle = itemView.findViewById<TextView>(ResourceIds.title)
    private val txtActionButton = itemView.findViewById<TextView>(ResourceIds.action_button)
    private val constraintTitle =
        itemView.findViewById<LinearLayoutCompat>(ResourceIds.constraint_title)


    /**
     * Runs once per holder, when it is constructed, so the map is set up before any bind calls
     * updateClusters.
     */
    init {
        brandMapView.init()
    }


    override fun bind(wrapperItem: FeedItemWrapper.MapItem, listener: FeedListener) {
        super.bind(wrapperItem, listener)

        // The callback is replaced on every bind, so it reports the clusters of the item bound now
        // rather than those of an earlier item.
        brandMapView.onMarkersReady = {
            listener.onMapMarkersReady(wrapperItem.clusterItems)
        }
        brandMapView.updateClusters(wrapperItem.clusterItems, wrapperItem.zoomLevel, wrapperItem.center)

        setTitle(wrapperItem, listener)

        // With permission, the blur overlay is hidden and tapping the row opens the map. Without
        // it, the overlay stays visible and both the row and the button ask for permission.
        if (wrapperItem.isLocationPermitted) {
            blurView.gone()
            blurTitle.gone()
            enableLocationButton.gone()
            itemView.setOnClickListener {
                // The deep link is used only if it is a DeepLinkAction.OffersMap, and it is then
                // copied with this item's venues. For example, an OffersMap action becomes
                // OffersMap(venues = wrapperItem.venues) wrapped in a UrlAction with its
                // analytics. A missing action or any other DeepLinkAction makes the listener
                // receive null.
                listener.onDeepLinkAction(wrapperItem.actionButton?.action?.deepLinkAction.let {
                    (it as? DeepLinkAction.OffersMap)?.copy(venues = wrapperItem.venues)
                }?.let {
                    UrlAction(
                        it,
                        wrapperItem.actionButton?.action?.analytics
                    )
                })
            }
        } else {
            blurView.visible()
            blurTitle.visible()
            enableLocationButton.visible()
            // The row and the enable button share the same handler, so a tap anywhere on the
            // blurred card requests permission.
            itemView.setOnClickListener {
                listener.requestLocationPermission()
            }
            enableLocationButton.setOnClickListener {
                listener.requestLocationPermission()
            }
        }

    }

    private fun setTitle(wrapperItem: FeedItemWrapper.MapItem, listener: FeedListener) {
        // Without a section title, the whole title row is hidden and the title and action button
        // are left untouched.
        if (!wrapperItem.hasSectionTitle()) {
            constraintTitle.gone()
        } else {
            constraintTitle.visible()
            // Visibility is set explicitly in both branches, so a view hidden or shown by an
            // earlier bind does not carry over.
            wrapperItem.title?.let { title ->
                txtTitle.visible()
                txtTitle.text = title
            } ?: run {
                txtTitle.gone()
            }

            wrapperItem.actionButton?.let { actionButton ->
                txtActionButton.visible()
                txtActionButton.text = actionButton.title

                txtActionButton.changeTextColorToActionButtonColors()

                txtActionButton.setOnClickListener {
                    // This is the same OffersMap-only conversion as the row click, but
                    // actionButton is known to be non-null here.
                    listener.onDeepLinkAction(actionButton.action.deepLinkAction.let {
                        (it as? DeepLinkAction.OffersMap)?.copy(venues = wrapperItem.venues)
                    }?.let {
                        UrlAction(
                            it, actionButton.action.analytics
                        )
                    })
                }
            } ?: run {
                txtActionButton.gone()
            }
        }
    }

    /**
     * Always returns a list, never null. It is empty when lastWrapperItem is null.
     */
    override fun getVisibleImpressions(): List<ImpressionMetadata>? {
        return mutableListOf<ImpressionMetadata>().apply {
            lastWrapperItem?.let { mapItem ->
                add(
                    ImpressionMetadata(
                        id = mapItem.id,
                        eventName = CONTENT_FEED_ITEM_VIEW_EVENT_NAME,
                        eventAttributes = null,
                        analytics = mapItem.analytics
                    )
                )

                // Each venue adds one OfferViewed record after the row's own record, so two venues
                // give three entries. A venue without cashBack is reported with an amount of 0f
                // and an empty offer type.
                mapItem.venues.forEach { venue ->
                    OffersSpec.OfferViewed(
                        brandName = venue.brand.name,
                        cashBackAmount = venue.offerNearbyDetails.cashBack?.analyticAmount ?: 0f,
                        offerId = venue.offerNearbyDetails.id,
                        offerType = venue.offerNearbyDetails.cashBack?.analyticType ?: "",
                        source = dosh.cae.spec.generated.OffersSpec.Source.CATEGORY_MAP
                    ).let {
                        add(
                            ImpressionMetadata(
                                id = venue.offerNearbyDetails.id,
                                eventName = it.name,
                                eventAttributes = it.attributes.toList(),
                                analytics = null
                            )
                        )
                    }

                }
            }

        }
    }

    companion object {
        /**
         * The layout is inflated with attachToRoot false, because the RecyclerView attaches the
         * row itself.
         */
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): MapItemViewHolder {
            val itemView =
                layoutInflater.inflate(LayoutIds.map_item_view, parent, false)
            return MapItemViewHolder(itemView)
        }
    }
}
