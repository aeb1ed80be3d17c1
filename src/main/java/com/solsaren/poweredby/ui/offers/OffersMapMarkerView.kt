/*
 * Inflates a map marker view, fixes its size at 99 by 65 dp, fills it with an offer's cashback
 * text and brand logo, and then reports back through ImageReadyCallback. The two bindTo overloads
 * differ in timing: an offer marker reports only after its logo load succeeds or fails, while a
 * user-location marker reports at once. The measure and layout in init give the view real
 * dimensions even though it is never added to a parent.
 */
package com.solsaren.poweredby.ui.offers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.extensions.getDp
import com.solsaren.poweredby.ui.common.logo.LogoBitmapLoader
import dosh.core.Location
import dosh.core.model.OffersMapMarkerData

class OffersMapMarkerView(context: Context, zIndex: Float) {

    /**
     * Inflated with a null parent, so the view has no layout parameters from a container and is
     * sized only by the explicit measure below.
     */
    val itemView: View = LayoutInflater.from(context).inflate(LayoutIds.offersMapMarker, null)

    private val priceView: TextView = itemView.findViewById(ResourceIds.price)
    private val logoImageView: ImageView = itemView.findViewById(ResourceIds.logo)

    private val bitmapLoader by lazy { LogoBitmapLoader() }

    /**
     * Implemented by the map owner, which receives either offer data or a user location together
     * with this view once the view is ready to place.
     */
    interface ImageReadyCallback {
        fun attachOfferMarkerToMap(
            offersMapMarkerData: OffersMapMarkerData?,
            userLocation: Location? = null,
            markerView: OffersMapMarkerView
        )
    }

    init {
        // Both specs are EXACTLY, so the root always measures 99 by 65 dp whatever its XML
        // requests.
        itemView.measure(View.MeasureSpec.makeMeasureSpec(getDp(99), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(getDp(65), View.MeasureSpec.EXACTLY))
        itemView.layout(0, 0, itemView.measuredWidth, itemView.measuredHeight)
    }

    fun bindTo(
        offersMapMarkerData: OffersMapMarkerData,
        imageReadyCallback: ImageReadyCallback
    ) {
        val text: CharSequence? = offersMapMarkerData.offer.cashBack?.display

        // If the cashback text is missing or empty, the view is left unbound and the callback is
        // not called.
        if (text == null || text.isEmpty()) return

        priceView.text = text

        offersMapMarkerData.brandLogo?.let {
            bitmapLoader.loadMapLogoBitmap(
                logoImageView.context,
                it.url,
                {
                    logoImageView.setImageDrawable(it)
                    // Both the success and failure lambdas attach the marker, so a failed logo
                    // load still puts the offer on the map, just without the image.
                    imageReadyCallback.attachOfferMarkerToMap(offersMapMarkerData, markerView = this)
                },
                {
                    imageReadyCallback.attachOfferMarkerToMap(offersMapMarkerData, markerView = this)
                }
            )
        }
    }

    fun bindTo(
        userLocation: Location?,
        imageReadyCallback: ImageReadyCallback
    ) {
        // Offer data is passed as null here, which tells the callback that this marker is for the
        // user's location.
        imageReadyCallback.attachOfferMarkerToMap(null, userLocation, markerView = this)
    }
}
