/*
 * Builds the horizontally scrolling row of bonus cards for one feed section and picks where that
 * row starts scrolled. bind clears the container and inflates one card per bonus through
 * createBonusView. createBonusView chooses a StateAwardResources subclass from the bonus state and
 * its subtype, and that subclass sets the card's drawables, colours and visibility. Each card's
 * click goes to listener.showBonus. On the first bind of a section id, bind records that id in the
 * adapter's scrollingPositionMap and scrolls once the container has been laid out.
 */
package com.solsaren.poweredby.ui.feed.viewholders.bonus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.extensions.dp
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.invisible
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.feed.FeedAdapter
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder

import dosh.cae.event.ImpressionMetadata
import dosh.core.SectionContentItem
import dosh.core.model.feed.Bonus
import dosh.core.model.feed.Bonus.ContentFeedItemBonusAwardReward
import dosh.core.model.feed.Bonus.ContentFeedItemBonusAwardShare
import dosh.core.model.feed.Bonus.ContentFeedItemBonusAwardStart
import dosh.core.model.feed.Bonus.ContentFeedItemBonusAwardTransact
import dosh.core.model.feed.ContentFeedItemBonusState

import kotlin.math.max

/**
 * feedAdapter is kept for its scrollingPositionMap, which holds state across every holder that
 * binds the same section id.
 */
class BonusViewHolder(itemView: View, private val feedAdapter: FeedAdapter) :
    ImpressionTrackingViewHolder<FeedItemWrapper.BonusItem, FeedListener>(itemView) {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(itemView.context)
    /**
     * Cards are added to this container, and horizontalScrollView scrolls it so that a chosen
     * card's left edge shows first.
     */
    internal val container: LinearLayout = itemView.findViewById(ResourceIds.bonusLayoutId)
    internal val horizontalScrollView: HorizontalScrollView = itemView.findViewById(ResourceIds.bonusScrollViewId)

    /**
     * Returns null for any state other than LOCKED, UNLOCKED or COMPLETED, and bind then adds no
     * card for that bonus. The card is inflated with attachToRoot false because bind adds it
     * itself with its own margin params.
     */
    private fun createBonusView(bonus: Bonus): View? {
        val configuration = when (bonus.metadata.state) {
            ContentFeedItemBonusState.LOCKED -> createLockedStateResources(bonus)
            ContentFeedItemBonusState.UNLOCKED -> createUnlockedStateResources(bonus)
            ContentFeedItemBonusState.COMPLETED -> createCompletedStateResources(bonus)
            else -> null
        }

        return configuration?.let {
            val view = layoutInflater.inflate(LayoutIds.bonusCard, container, false)
            view.findViewById<ImageView>(ResourceIds.bonusBgId).setImageResource(it.bgResId)
            view.findViewById<ImageView>(ResourceIds.bonusShareIconId).apply {
                setImageResource(it.actionIconResId)

                // The cast requires the icon's parent in the card layout to be a ConstraintLayout;
                // the bias moves the icon vertically, for example .64f for locked or unlocked
                // reward bonuses and .5f by default.
                val clp = layoutParams as ConstraintLayout.LayoutParams
                clp.verticalBias = it.actionIconVerticalBias
            }
            view.findViewById<AppCompatTextView>(ResourceIds.bonusAmountId).apply {
                text = it.rewardText
                setTextColor(ContextCompat.getColor(context, it.rewardTextColorResId))
            }
            view.findViewById<ImageView>(ResourceIds.bonusSparklesId).apply {
                // invisible rather than gone, so the sparkles still take up their space and the
                // card keeps the same size in every state.
                if (it.showSparkles) {
                    visible()
                } else {
                    invisible()
                }
            }
            // A null lockResId, which only the unlocked state gives, removes the lock from layout
            // entirely.
            view.findViewById<ImageView>(ResourceIds.bonusLockId).apply {
                val lockResId = it.lockResId
                if (lockResId != null) {
                    visible()
                    setImageResource(lockResId)
                } else {
                    gone()
                }
            }
            view.findViewById<TextView>(ResourceIds.bonusTitleId).apply {
                text = bonus.metadata.title
                setTextColor(ContextCompat.getColor(context, it.titleTextColorResId))
            }
            // The subtitle text is set even when hidden, so the view never keeps text from an
            // earlier bonus.
            view.findViewById<TextView>(ResourceIds.bonusSubtitleId).apply {
                text = bonus.metadata.subtitle
                if (it.showSubtitle) {
                    visible()
                } else {
                    gone()
                }
            }

            return view
        }
    }

    /**
     * Only the reward subtype gets its own background, a .55f icon bias and cash-back text; the
     * other subtypes use the default completed background and an empty reward text.
     */
    private fun createCompletedStateResources(bonus: Bonus): StateAwardResources {

        return when (bonus) {
            is ContentFeedItemBonusAwardStart -> CompletedStateAwardResources(
                DrawableIds.completedStartIcon
            )
            is ContentFeedItemBonusAwardShare -> CompletedStateAwardResources(
                DrawableIds.completedShareIcon
            )
            is ContentFeedItemBonusAwardTransact -> CompletedStateAwardResources(
                DrawableIds.completedTransactIcon
            )
            is ContentFeedItemBonusAwardReward -> CompletedStateAwardResources(
                DrawableIds.completedRewardIcon,
                bgResId = DrawableIds.completedRewardBg,
                actionIconVerticalBias = .55f,
                rewardText = bonus.cashBack.getDetailsDisplay()
            )

        }
    }

    /**
     * A locked start bonus is drawn with unlocked resources, so a start card never shows a lock.
     */
    private fun createLockedStateResources(bonus: Bonus): StateAwardResources {
        return when (bonus) {
            is ContentFeedItemBonusAwardStart -> createUnlockedStateResources(bonus)
            is ContentFeedItemBonusAwardShare -> LockedStateAwardResources(
                DrawableIds.lockedShareIcon
            )
            is ContentFeedItemBonusAwardTransact -> LockedStateAwardResources(
                DrawableIds.lockedTransactIcon
            )
            is ContentFeedItemBonusAwardReward -> LockedStateAwardResources(
                DrawableIds.lockedRewardIcon,
                actionIconVerticalBias = .64f,
                rewardText = bonus.cashBack.getDetailsDisplay()
            )
        }
    }

    private fun createUnlockedStateResources(bonus: Bonus): StateAwardResources {
        return when (bonus) {
            is ContentFeedItemBonusAwardStart -> UnlockedStateAwardResources(
                DrawableIds.unlockedStartIcon
            )
            is ContentFeedItemBonusAwardShare -> UnlockedStateAwardResources(
                DrawableIds.unlockedShareIcon
            )
            is ContentFeedItemBonusAwardTransact -> UnlockedStateAwardResources(
                DrawableIds.unlockedTransactIcon
            )
            is ContentFeedItemBonusAwardReward -> UnlockedStateAwardResources(
                DrawableIds.unlockedRewardIcon,
                actionIconVerticalBias = .64f,
                rewardText = bonus.cashBack.getDetailsDisplay()
            )
        }
    }

    /**
     * Order matters: cards are rebuilt first, the scroll index is then worked out from the
     * container's child count, and only after that is the one-time pre-draw scroll scheduled.
     */
    override fun bind(wrapperItem: FeedItemWrapper.BonusItem, listener: FeedListener) {
        super.bind(wrapperItem, listener)

        // A recycled holder may still hold cards from another section, so every bind starts from
        // an empty row.
        container.removeAllViews()
        val itemsSize = wrapperItem.items.size
        var bonusToScrollToIndex = -1
        var allBonusesCompleted = true

        wrapperItem.items.forEachIndexed { bonusItemIndex, itemWrapper ->
            itemWrapper as SectionContentItem.ContentFeedItemBonus

            // A null bonus adds no card and does not change the scroll index or the all-completed
            // flag.
            itemWrapper.bonus?.let { bonus ->
                createBonusView(bonus)?.let { bonusView ->
                    val lp = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    // The check uses the index in items, not the child count, so it decides the
                    // margin by list position.
                    if (bonusItemIndex < itemsSize - 1) {
                        lp.marginEnd = 24.dp // We want to add a margin end to all but the last item
                    }

                    container.addView(bonusView, lp)

                    bonusView.setOnClickListener {
                        listener.showBonus(wrapperItem.sectionId, itemWrapper)
                    }
                }

                // An UNLOCKED state always yields a card, so childCount - 1 is the index of the
                // card just added; only the first unlocked bonus sets it.
                if (bonus.metadata.state == ContentFeedItemBonusState.UNLOCKED && bonusToScrollToIndex == -1) {
                    // Should only be triggered once
                    bonusToScrollToIndex = container.childCount - 1
                }

                // For example, states COMPLETED, COMPLETED give true, but COMPLETED, LOCKED turn
                // it false, and it stays false for every later bonus.
                if (allBonusesCompleted) {
                    // Stays true only while every bonus so far is completed
                    allBonusesCompleted =
                        itemWrapper.bonus!!.metadata.state == ContentFeedItemBonusState.COMPLETED
                }
            }
        }

        // Determine where to scroll to
        if (allBonusesCompleted) {
            // With no cards at all this gives -1, which the clamp below turns into 0.
            bonusToScrollToIndex = container.childCount - 1
        }

        // We want to scroll to the item before the first unlocked item
        bonusToScrollToIndex = max(0, bonusToScrollToIndex - 1)

        // Worked values for the final index: COMPLETED, COMPLETED, UNLOCKED, LOCKED gives 2 and
        // then 1, so one completed card stays visible before the unlocked one. Three completed
        // cards give 2 and then 1. A row with no unlocked card that is not all completed gives -1
        // and then 0. Putting 0 in the map at once means later binds of this section id schedule
        // no scroll, so a scroll position the user reaches is not reset when the holder is
        // rebound.
        if (!feedAdapter.scrollingPositionMap.containsKey(wrapperItem.sectionId)) {
            // We haven't set the scroll position for the sectionId, but layout width is not accurate so we need to wait...
            feedAdapter.scrollingPositionMap[wrapperItem.sectionId] = 0
            // Before layout, child left positions are still 0, so the scroll is delayed until just
            // before the first draw.
            container.viewTreeObserver.addOnPreDrawListener(object: ViewTreeObserver.OnPreDrawListener {
                // The listener removes itself first, so it scrolls only once even though pre-draw
                // fires on every frame. If the index has no child, getChildAt gives null and the
                // scroll goes to 0.
                override fun onPreDraw(): Boolean {
                    // We don't want to keep listening for these calls
                    container.viewTreeObserver.removeOnPreDrawListener(this)

                    // Now we can get the width of the underlying container
                    val containerWidth = container.width
                    val containerHeight = container.height

                    // Find the view at the given index
                    val desiredScrollPosition = container.getChildAt(bonusToScrollToIndex)?.left ?: 0

                    // Use scrollTo to move exactly to this position
                    horizontalScrollView.scrollTo(desiredScrollPosition, 0)

                    // Returning true lets this frame draw with the new scroll offset applied.
                    return true
                }
            })
        }
    }

    // Bonus impressions are not tracked
    override fun getVisibleImpressions(): List<ImpressionMetadata>? = null

    /**
     * The completed look has no sparkles and no subtitle, uses the completed lock and the
     * completed reward text colour, and uses the default completed background unless the reward
     * subtype passes its own.
     */
    private class CompletedStateAwardResources(
        @DrawableRes override val actionIconResId: Int,
        @DrawableRes override val bgResId: Int = DrawableIds.defaultCompletedBg,
        override val actionIconVerticalBias: Float = .5f,
        override val rewardText: String = ""
    ) : StateAwardResources() {
        override val showSparkles: Boolean = false
        override val showSubtitle: Boolean = false
        @ColorRes
        override val titleTextColorResId = ColorResources.unlockedRewardTextColor
        @ColorRes
        override val rewardTextColorResId = ColorResources.completedRewardTextColor
        @DrawableRes
        override val lockResId: Int? = DrawableIds.completedLock
    }

    /**
     * The locked look has a fixed locked background and lock, hides the sparkles and subtitle, and
     * uses the locked colours for both title and reward text.
     */
    private class LockedStateAwardResources(
        @DrawableRes override val actionIconResId: Int,
        override val actionIconVerticalBias: Float = .5f,
        override val rewardText: String = ""
    ) : StateAwardResources() {
        override val showSparkles: Boolean = false
        override val showSubtitle: Boolean = false
        @ColorRes
        override val titleTextColorResId = ColorResources.lockedTitleTextColor
        @ColorRes
        override val rewardTextColorResId = ColorResources.lockedRewardTextColor
        @DrawableRes
        override val lockResId: Int? = DrawableIds.lockedLock
        @DrawableRes
        override val bgResId: Int = DrawableIds.lockedBg
    }

    /**
     * This is the only state that shows sparkles and the subtitle and has no lock icon; its title
     * and reward text share one colour.
     */
    private class UnlockedStateAwardResources(
        @DrawableRes override val actionIconResId: Int,
        override val actionIconVerticalBias: Float = .5f,
        override val rewardText: String = ""
    ) : StateAwardResources() {
        override val showSparkles: Boolean = true
        override val showSubtitle: Boolean = true
        @ColorRes
        override val titleTextColorResId = ColorResources.unlockedRewardTextColor
        @ColorRes
        override val rewardTextColorResId = ColorResources.unlockedRewardTextColor
        @DrawableRes
        override val lockResId: Int? = null
        @DrawableRes
        override val bgResId: Int = DrawableIds.unlockedBg
    }

    /**
     * Holds everything createBonusView reads to style a card; a null lockResId hides the lock
     * view, and every other field is always applied.
     */
    private abstract class StateAwardResources {
        abstract val actionIconResId: Int
        abstract val actionIconVerticalBias: Float
        abstract val showSparkles: Boolean
        abstract val showSubtitle: Boolean
        abstract val rewardText: String
        abstract val titleTextColorResId: Int
        abstract val rewardTextColorResId: Int
        @get:DrawableRes
        abstract val lockResId: Int?
        @get:DrawableRes
        abstract val bgResId: Int
    }

    companion object {
        /**
         * The holder layout is inflated without being attached, so the RecyclerView can attach it
         * to the parent itself.
         */
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup, feedAdapter: FeedAdapter): BonusViewHolder {
            val view = layoutInflater.inflate(LayoutIds.bonusHolder, parent, false)
            return BonusViewHolder(view, feedAdapter)
        }
    }
}
