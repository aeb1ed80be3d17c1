/*
 * Shows one card image in a recycler row. It loads the image URL through Glide, using a scale mode
 * taken from the image. When the pair's Boolean is false, it dims the image and reveals the
 * strike-through overlay.
 */
package com.solsaren.poweredby.ui.brand.cards

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.solsaren.poweredby.R.id
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible

import dosh.core.model.Image

import kotlin.Pair
import com.solsaren.poweredby.ui.common.extensions.setScaleMode

internal class BrandDetailsSupportedCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Both views are nullable lookups, so a row layout missing either id just skips that part of
     * binding.
     */
    private val cardImageLayout: ImageView? = itemView.findViewById(id.image)
    private val cardStrikeThrough: FrameLayout? = itemView.findViewById(id.cardStrikeThrough)

    fun bind(cardImage: Pair<Image, Boolean>) {
        cardImageLayout?.apply {
            clipToOutline = true
            Glide.with(this)
                .load(cardImage.first.url)
                .apply(RequestOptions().setScaleMode(cardImage.first.scalingMode))
                .into(this)

            // Alpha and overlay are set in both branches because recycled holders keep the last
            // row's values; a false row would otherwise leave 0.5f on the next true row.
            if (!cardImage.second) {
                alpha = 0.5f
                cardStrikeThrough?.visible()
            } else {
                alpha = 1f
                cardStrikeThrough?.gone()
            }
        }
    }
}
