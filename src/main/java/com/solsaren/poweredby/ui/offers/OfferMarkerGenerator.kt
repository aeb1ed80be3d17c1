package com.solsaren.poweredby.ui.offers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.google.maps.android.ui.IconGenerator
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * A marker generator for offer map markers and cluster markers
 *
 * @property iconGenerator Generator class for creating bitmaps from views
 * @property cache: Memory cache for storing cluster and offer icons
 */
class OfferMarkerGenerator(val context: Context) {

    private val iconGenerator = IconGenerator(context)

    // Use 1/8th of the available memory (in KB) for this memory cache
    private val cache = OfferMarkerCache((Runtime.getRuntime().maxMemory() / 1024).toInt() / 8)

    /**
     * Generates a bitmap from the view and stores it in the cache
     */
    private fun cacheAndGenerateBitmap(view: View, cacheKey: String): BitmapDescriptor {
        iconGenerator.apply {
            setBackground(null)
            setContentView(view)
        }
        val bitmap = iconGenerator.makeIcon()
        // Stored under the cluster text or the icon URL, so later calls with the same key skip
        // inflating and rendering the view.
        cache.put(cacheKey, bitmap)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Cluster icons are keyed by their text, so every cluster showing the same text shares one
     * bitmap.
     */
    fun getClusterIcon(text: String): BitmapDescriptor {
        // Check cluster cache before attempting to regenerate the bitmap
        cache.get(text)?.let { return BitmapDescriptorFactory.fromBitmap(it) }

        val view = LayoutInflater.from(context).inflate(LayoutIds.cluster_marker, null)
        view.findViewById<TextView>(ResourceIds.clusterSizeText).text = text

        return cacheAndGenerateBitmap(view, text)
    }

    /**
     * Offer icons are keyed by icon URL, so offers with the same URL share one bitmap even when
     * their marker views differ.
     */
    fun getOfferIcon(item: OfferClusterItem): BitmapDescriptor {
        // Check the cache before attempting to regenerate the bitmap
        val url = item.offer.brandLogo?.url
        // Offers without an icon URL skip the lookup and always regenerate their bitmap.
        var bitmap = if (url != null) cache.get(url) else null
        if (bitmap != null) {
            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }

        return cacheAndGenerateBitmap(item.markerView.itemView, item.offer.brandLogo?.url ?: "")
    }
}
