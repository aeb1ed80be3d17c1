/*
 * Renders map marker icons from inflated layouts and caches them as BitmapDescriptors in an
 * LruCache keyed by string. Each public method checks its key first and, on a miss, inflates a
 * layout and passes it to the single shared IconGenerator, which draws it into a bitmap. Store
 * markers take two passes: the first call returns an icon without the logo at once, and when the
 * logo finishes loading the view is redrawn, cached and handed to the caller's callback.
 */
package com.solsaren.poweredby.ui.common.brandmap

import android.content.Context
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.logo.LogoBitmapLoader

import dosh.core.model.Image

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.ui.IconGenerator

class BrandMarkerGenerator(context: Context, cacheSampleSize: Int = 8) {

    private val iconGenerator = IconGenerator(context)
    private val layoutInflater = LayoutInflater.from(context)
    private val bitmapLoader by lazy {
        LogoBitmapLoader()
    }
    private val cache: LruCache<String, BitmapDescriptor>

    init {
        // LruCache gets no sizeOf override, so each entry counts as one and this value caps the
        // number of descriptors. With a 256 MB heap limit and the default sample size of 8, that
        // is 262144 / 8 = 32768 entries.
        val cacheSize = ((Runtime.getRuntime().maxMemory() / 1024).toInt() / cacheSampleSize)
        cache = LruCache(cacheSize)
    }

    private fun cacheAndGenerateBitmapDescriptor(view: View, key: String): BitmapDescriptor {
        val bitmapDescriptor = createBitmapDescriptor(view)
        cache.put(key, bitmapDescriptor)
        return bitmapDescriptor
    }

    private fun createBitmapDescriptor(view: View): BitmapDescriptor {
        // Clearing the background drops IconGenerator's default bubble frame, so only the inflated
        // view is drawn. The generator is shared, so each call replaces the previous content view.
        iconGenerator.setBackground(null)
        iconGenerator.setContentView(view)
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
    }

    private fun loadBackgroundImage(logoImageView: ImageView, background: Image, callback: () -> Unit) {
        bitmapLoader.loadMapLogoBitmap(logoImageView.context, background.url, {
            logoImageView.setImageDrawable(it)
            callback()
        })
    }

    fun createBrandMarker(
        store: BrandClusterItem.Store,
        callback: (BrandClusterItem, BitmapDescriptor) -> Unit
    ): BitmapDescriptor {
        val key = store.item.hashCode().toString()
        val cachedMarker = cache.get(key)
        if (cachedMarker != null) {
            return cachedMarker
        }

        val brandMarkerView = layoutInflater.inflate(LayoutIds.brandMarker, null)
        val storeItem = store.item

        val brandNameLabel = brandMarkerView.findViewById<TextView>(ResourceIds.price)
        brandNameLabel.text = storeItem.title

        storeItem.background?.let {
            brandMarkerView.findViewById<AppCompatImageView>(ResourceIds.logo).apply {
                loadBackgroundImage(this, it) {
                    val descriptor = cacheAndGenerateBitmapDescriptor(brandMarkerView, key)
                    callback(store, descriptor)
                }
            }
        }

        // This icon is returned before the logo loads and is not cached. Until the callback fires,
        // repeated calls for the same item inflate and render again, and an item without a
        // background image is never cached.
        return createBitmapDescriptor(brandMarkerView)
    }

    fun createClusterMarker(): BitmapDescriptor {
        val key = "cluster"
        val cachedMarker = cache.get(key)
        if (cachedMarker != null) {
            return cachedMarker
        }
        val brandMarkerView = layoutInflater.inflate(LayoutIds.clusterMarker, null)
        return cacheAndGenerateBitmapDescriptor(brandMarkerView, key)
    }

    fun createCurrentLocationMarker(): BitmapDescriptor {
        val key = "location"
        val cachedMarker = cache.get(key)
        if (cachedMarker != null) {
            return cachedMarker
        }
        val brandMarkerView = layoutInflater.inflate(LayoutIds.currentLocationMarker, null)
        return cacheAndGenerateBitmapDescriptor(brandMarkerView, key)
    }
}
