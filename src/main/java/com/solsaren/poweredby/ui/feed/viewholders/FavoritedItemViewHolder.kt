/*
 * Shows one favourited brand as a feed row: BrandInfoViewHolderHelper draws the brand details, and
 * this holder adds the heart and the row tap. create inflates the favourite layout and puts the
 * helper's own view inside the feedFavoriteBrand container, so the helper and the holder share one
 * view tree. Each bind resets the heart image and replaces both click listeners with ones that
 * capture the newly bound item. getVisibleImpressions reads the last bound wrapper, so it only has
 * something to report after a bind.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.BrandInfoViewHolderHelper
import com.solsaren.poweredby.ui.favorites.HeartAnimatorHelper
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata

/**
 * A brand of the user's favourites list: the brand's row (logo, name, cash back) and its heart. A
 * tap on the heart goes to the listener's favourite selection, a tap on the row follows the brand's
 * action.
 */
class FavoritedItemViewHolder(itemView: View, private val brandHelper: BrandInfoViewHolderHelper) :
    ImpressionTrackingViewHolder<FeedItemWrapper.FavoritedItem, FeedListener>(itemView) {
    private val heart = itemView.findViewById<ImageView>(R.id.feedFavoriteHeart)

    override fun bind(wrapperItem: FeedItemWrapper.FavoritedItem, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        val item = wrapperItem.item
        // The two false flags are passed to the helper as they stand; what they switch is up to
        // the helper.
        brandHelper.bind(item, false, false)
        // Set on every bind because a recycled holder still shows the previous brand's heart.
        heart.setImageResource(if (item.isFavoriteBrand) DrawableIds.heartHighlighted else DrawableIds.heartDefault)
        heart.setOnClickListener {
            // Only the animation runs here; the image resource stays as it is until the row is
            // bound again with a new isFavoriteBrand.
            HeartAnimatorHelper.getHeartAnimatorSet(heart).start()
            listener.onFavoriteSelected(item.id, item.name)
        }
        itemView.setOnClickListener { listener.onFeedItemActionClicked(item.urlAction, item.analytics) }
    }

    /**
     * One impression for the bound brand, or null before the first bind.
     */
    override fun getVisibleImpressions(): List<ImpressionMetadata>? =
        lastWrapperItem?.item?.let { listOf(ImpressionMetadata(it.id, CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, it.analytics)) }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): FavoritedItemViewHolder {
            // attachToRoot is false so the RecyclerView can add the row itself; the helper is
            // attached to the brand container on the next lines.
            val itemView = layoutInflater.inflate(R.layout.feed_favorite_item, parent, false)
            val brand = itemView.findViewById<ViewGroup>(R.id.feedFavoriteBrand)
            val helper = BrandInfoViewHolderHelper(layoutInflater, brand)
            brand.addView(helper.itemView)
            return FavoritedItemViewHolder(itemView, helper)
        }
    }
}
