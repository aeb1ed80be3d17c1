/*
 * Binds the account summary card in the feed, showing the subtitle, avatar, name and reward
 * figures and hiding parts that have no data. When an avatar URL is present, bind rewrites the
 * layout with a ConstraintSet and picks by screen width whether the avatar sits above the name or
 * beside it. A click on the row passes the whole card to the listener, and the card reports no
 * impressions.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP

import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.StringIds
import com.solsaren.poweredby.ui.common.extensions.getDp
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.logo.LogoImageLoader
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import com.solsaren.poweredby.ui.utils.UiUtil

import dosh.cae.event.ImpressionMetadata
import dosh.core.model.Image

class AccountSummaryViewHolder(itemView: View) : ImpressionTrackingViewHolder<FeedItemWrapper.AccountSummaryCard, FeedListener>(itemView) {

    private val name = itemView.findViewById<TextView>(ResourceIds.accountSummaryName)
    private val lifeTimeRewardLayout = itemView.findViewById<LinearLayout>(ResourceIds.lifetimeRewardLayout)
    private val profileImage = itemView.findViewById<ImageView>(ResourceIds.profileImage)
    private val description =  itemView.findViewById<TextView>(ResourceIds.accountSummaryDescription)
    private val yearRewardLayout = itemView.findViewById<LinearLayout>(ResourceIds.yearRewardLayout)
    private val yearReward = itemView.findViewById<TextView>(ResourceIds.yearReward)
    private val yearRewardTitle = itemView.findViewById<TextView>(ResourceIds.yearRewardTitle)
    private val lifetimeReward = itemView.findViewById<TextView>(ResourceIds.lifetimeReward)
    private val lifetimeRewardTitle = itemView.findViewById<TextView>(ResourceIds.lifetimeRewardTitle)
    private val constraintLayout =  itemView.findViewById<ConstraintLayout>(ResourceIds.accountSummaryConstraintLayout)

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup) : AccountSummaryViewHolder {
            val view =  layoutInflater.inflate(
                    LayoutIds.accountSummary, parent, false
            )
            return AccountSummaryViewHolder(view)
        }
    }

    /**
     * Clones the current constraints, then ties the name's start to the avatar's start and its top
     * to the avatar's bottom, and drops the description's bottom constraint; the avatar gets a
     * 20dp start margin.
     */
    private fun moveImageAboveName() {
        with (ConstraintSet()) {
            clone(constraintLayout)
            setMargin(profileImage.id, START, getDp(20))
            clear(name.id,START)
            connect(name.id, START,profileImage.id, START)
            clear(name.id, TOP)
            connect(name.id, TOP, profileImage.id,BOTTOM)
            clear(description.id, BOTTOM)
            applyTo(constraintLayout)
        }
    }

    /**
     * Places the name 20dp after the avatar's end and aligns their tops, ties the description's
     * bottom to the avatar's bottom, and resets the avatar's start margin to 0. Both layout
     * methods clear a constraint before connecting it, so a reused holder that switches layouts
     * replaces the old links instead of keeping them.
     */
    private fun moveImageToLeftOfName() {
        with (ConstraintSet()) {
            clone(constraintLayout)
            setMargin(profileImage.id, START, getDp(0))
            clear(name.id,START)
            connect(name.id, START,profileImage.id, END)
            setMargin(name.id, START, getDp(20))
            clear(name.id, TOP)
            connect(name.id, TOP, profileImage.id,TOP)
            clear(description.id, BOTTOM)
            connect(description.id, BOTTOM, profileImage.id, BOTTOM)
            applyTo(constraintLayout)
        }
    }

    override fun bind(wrapperItem: FeedItemWrapper.AccountSummaryCard, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        // The cast throws unless the item view's context is an Activity.
        val screenWidth = UiUtil.getScreenWidth(itemView.context as Activity)
        itemView.setOnClickListener { listener.onItemClicked(wrapperItem) }
        val item = wrapperItem.item

        // A null subtitle hides the description, but an empty one still shows it.
        item.subtitle?.let {
            description.text = it
            description.visible()
        } ?: description.gone()
        
        if (item.profileImageUrl.isNullOrEmpty()) {
            profileImage.gone()
        } else {
            // Narrow screens stack the avatar above the name
            if (screenWidth <= 480) {
                moveImageAboveName()
            } else {
               moveImageToLeftOfName()
            }
            profileImage?.visible()
            LogoImageLoader.loadAvatar(profileImage, item.profileImageUrl!!, Image.ScalingMode.FILL, DrawableIds.avatarPlaceholder)
            // Clipping to the outline lets the view's background shape crop the loaded avatar.
            profileImage.clipToOutline = true
        }
        // Blank names such as "  " fall back to the default account name string.
        if (item.name.isNullOrBlank()) {
            name.text = itemView?.context?.getString(StringIds.defaultAccountName)
        } else {
            name.text = item.name
        }

        // There are three cases by amount: if both are zero, both rows are hidden; if they are
        // equal, only the lifetime row is shown; otherwise both rows are shown. For example,
        // lifetime 500 and year 500 show only the lifetime row, while 500 and 200 show both.
        if (item.lifetimeRewards.money.amount == 0 && item.currentYearRewards.money.amount == 0) {
            lifeTimeRewardLayout.gone()
            yearRewardLayout.gone()
        } else if (item.lifetimeRewards.money.amount == item.currentYearRewards.money.amount) {
            yearRewardLayout.gone()
            lifeTimeRewardLayout.visible()
            lifetimeRewardTitle.text = item.lifetimeRewards.title
            lifetimeReward.text = item.lifetimeRewards.money.display
            // The year texts are still filled even though their row is hidden.
            yearRewardTitle.text = item.currentYearRewards.title
            yearReward.text = item.currentYearRewards.money.display
        } else {
            yearRewardLayout.visible()
            lifeTimeRewardLayout.visible()
            lifetimeRewardTitle.text = item.lifetimeRewards.title
            lifetimeReward.text = item.lifetimeRewards.money.display
            yearRewardTitle.text = item.currentYearRewards.title
            yearReward.text = item.currentYearRewards.money.display
        }
    }

    /**
     * Returning null means this card adds no impression metadata.
     */
    override fun getVisibleImpressions(): List<ImpressionMetadata>? = null
}
