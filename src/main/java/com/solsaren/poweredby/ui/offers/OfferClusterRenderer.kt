/*
 * Draws offer markers and cluster markers on a Google Map through the maps utility clustering
 * renderer, with icons from OfferMarkerGenerator. Each single offer gets its icon anchored at
 * bottom centre and is added to markerItems, and when a cluster is drawn its items are removed
 * from that list. markerItems therefore holds the items currently drawn on their own until
 * clearMarkerItems empties it. Offers sitting at the exact same coordinates are always grouped,
 * and otherwise the default renderer's rule decides.
 */
package com.solsaren.poweredby.ui.offers

import android.content.Context
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.clustering.Cluster
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * A Renderer class for offer map cluster items
 *
 * @property markerGenerator: Marker Icon Generator for cluster icons and offer markers
 */
class OfferClusterRenderer(
    context: Context,
    googleMap: GoogleMap,
    clusterManager: com.google.maps.android.clustering.ClusterManager<OfferClusterItem>
) : DefaultClusterRenderer<OfferClusterItem>(context, googleMap, clusterManager) {

    private val markerGenerator = OfferMarkerGenerator(context)
    /**
     * Items are appended without a duplicate check, and removeAll in onBeforeClusterRendered drops
     * every copy of a clustered item.
     */
    var markerItems: MutableList<OfferClusterItem> = mutableListOf()

    override fun onBeforeClusterItemRendered(item: OfferClusterItem, markerOptions: MarkerOptions) {
        markerOptions
            .title(item.offer.offer.cashBack?.display)
            .anchor(0.5f, 1.0f)
            .icon(markerGenerator.getOfferIcon(item))

        markerItems.add(item)
    }

    fun clearMarkerItems() {
        markerItems.clear()
    }

    override fun onBeforeClusterRendered(cluster: Cluster<OfferClusterItem>, markerOptions: MarkerOptions) {
        // The maximum z-index keeps cluster markers above offer markers, and the icon text comes
        // from the base renderer's size bucket for the cluster.
        markerOptions
            .zIndex(Float.MAX_VALUE)
            .anchor(0.5f, 0.5f)
            .icon(
                markerGenerator.getClusterIcon(
                    getClusterText(getBucket(cluster))
                )
            )

        markerItems.removeAll(cluster.items)
    }

    /**
     * The icon is rebuilt on update because a changed cluster size can fall into a different
     * bucket and label.
     */
    override fun onClusterUpdated(cluster: Cluster<OfferClusterItem>, marker: Marker) {
        marker.setIcon(
            markerGenerator.getClusterIcon(
                getClusterText(getBucket(cluster))
            )
        )
    }

    override fun shouldRenderAsCluster(cluster: Cluster<OfferClusterItem>): Boolean {
        // Offers sharing the exact same position are always clustered
        val should = cluster.size >= MIN_CLUSTER_SIZE &&
            cluster.items.toTypedArray().let { items ->
                val position = items[0].getPosition()

                for (index in 1 until items.size) {
                    // Coordinates are compared exactly, so (40.0, -75.0) twice forces a cluster,
                    // while (40.0, -75.0) and (40.0, -75.00001) fall through to the default rule.
                    if (position.latitude != items[index].getPosition().latitude || position.longitude != items[index].getPosition().longitude) {
                        return@let false
                    }
                }
                true
            }

        return should || super.shouldRenderAsCluster(cluster)
    }

    companion object {
        // Min number of offers to create a cluster
        private const val MIN_CLUSTER_SIZE = 2
    }
}
