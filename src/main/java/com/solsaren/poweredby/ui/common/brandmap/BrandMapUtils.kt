/*
 * Clusters store entries for a map and computes the zoom at which a coordinate box fits a map of a
 * given pixel size.
 */
package com.solsaren.poweredby.ui.common.brandmap

import com.solsaren.poweredby.ui.common.extensions.getDp
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import com.google.maps.android.clustering.Cluster

import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.google.maps.android.clustering.algo.StaticCluster

import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

object BrandMapUtils {

    fun generateClusters(
        items: List<BrandStoreItem>,
        userLocation: LatLng? = null,
        zoomLevel: Double
    ): Set<Cluster<out BrandClusterItem>> {
        val algorithm = NonHierarchicalDistanceBasedAlgorithm<BrandClusterItem>()
        algorithm.addItems(items.map(BrandClusterItem::Store))

        val clusters = algorithm.getClusters(MAX_ZOOM.coerceAtMost(zoomLevel).toFloat())
        return clusters.toMutableSet().apply {
            // The user's position is added after clustering as its own one-item cluster, so it
            // never merges with stores; a zoom above 20 is clamped before clustering.
            if (userLocation != null) {
                val cluster = StaticCluster<BrandClusterItem>(userLocation)
                cluster.add(BrandClusterItem.CurrentLocation(userLocation))
                add(cluster)
            }
        }
    }

    /**
     * Zoom level at which the given bounds fit into a map of the given pixel size.
     */
    fun getZoomLevelForBounds(bounds: LatLngBounds, width: Int, height: Int, paddingFactor: Double): Double {
        val latFraction = (convertLatProjection(bounds.northeast.latitude) - convertLatProjection(bounds.southwest.latitude)) / Math.PI

        val lngDiff = bounds.northeast.longitude - bounds.southwest.longitude
        // A negative span means the box crosses the antimeridian: east -170 and west 170 give 20
        // degrees, a fraction of 1/18.
        val lngFraction = (if (lngDiff < 0) lngDiff + 360 else lngDiff) / 360

        // paddingFactor is removed from each side, so 0.1 leaves 80% of the pixels for the box.
        val latZoom = zoom((1 - 2 * paddingFactor) * height, latFraction)
        val lngZoom = zoom((1 - 2 * paddingFactor) * width, lngFraction)

        return min(min(latZoom, lngZoom), MAX_ZOOM)
    }

    private val TILE_SIZE = getDp(256)
    private const val LN2 = 0.693147180559945309417232121458
    private const val MAX_ZOOM = 20.0

    /**
     * Base-2 log of mapPx over the tiles the fraction needs: 4 tiles' worth of pixels at fraction
     * 0.25 gives log2(16) = 4; a zero fraction yields infinity, which the cap turns into 20.
     */
    private fun zoom(mapPx: Double, fraction: Double) =
        ln(mapPx / TILE_SIZE / fraction) / LN2

    private fun convertLatProjection(lat: Double): Double {
        val sin = sin(Math.toRadians(lat))
        // Mercator y of the latitude, clamped to ±PI so the poles stay finite.
        val radX2 = ln((1 + sin) / (1 - sin)) / 2
        return max(min(radX2, Math.PI), -Math.PI) / 2
    }
}
