/*
 * Shows a modal that describes one content-feed bonus, styled by the bonus's state (locked,
 * unlocked or completed) and by its award kind. onViewCreated calls bind. bind picks a
 * StateAwardResources subclass through one of three factory methods and passes it to the update
 * methods, which set the background, icon, reward, sparkle, lock and title color. The subtitle and
 * action button come straight from the bonus metadata's alert. Tapping the action button reports
 * activation to the activity-scoped BonusViewModel and closes the modal.
 */
package com.solsaren.poweredby.ui.feed.viewholders.bonus

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.invisible
import com.solsaren.poweredby.ui.common.extensions.setFormattedText
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.modals.ModalFragment
import dosh.cae.analytics.ContentFeedAnalytics
import dosh.core.SectionContentItem
import dosh.core.model.feed.Bonus
import dosh.core.model.feed.BonusMetadata
import dosh.core.model.feed.ContentFeedItemBonusState

/**
 * The analytics service is passed in through the constructor and is used only to record that this
 * modal was opened.
 */
internal class BonusStateModalFragment(
        private val feedAnalyticsService: ContentFeedAnalytics
) : ModalFragment() {

    /**
     * Because the view model is scoped to the activity, this fragment shares one BonusViewModel
     * instance with the hosting activity and its other fragments.
     */
    private val bonusViewModel: BonusViewModel by activityViewModels()

    /**
     * Read lazily from the fragment arguments on first use, which is in bind during onViewCreated;
     * a missing argument throws IllegalArgumentException there.
     */
    private val contentFeedItemBonus: SectionContentItem.ContentFeedItemBonus by lazy {
        arguments?.getParcelable<SectionContentItem.ContentFeedItemBonus>(ARG_CONTENT_FEED_ITEM_BONUS)
                ?: throw IllegalArgumentException("No bonus sent as part of the fragment initialization")
    }

    /**
     * Read only when the action button is tapped, so a missing section id throws at the click
     * rather than when the modal is shown.
     */
    private val contentFeedSectionId: String by lazy {
        arguments?.getString(ARG_CONTENT_FEED_SECTION_ID)
                ?: throw IllegalArgumentException("No bonus sent as part of the fragment initialization")
    }

    /**
     * Must run after the view exists, because every update method dereferences view with !!. If
     * the bonus is null, or its state is none of the three handled ones, no view is touched and
     * the layout's defaults stay.
     */
    private fun bind() {
        val bonus = contentFeedItemBonus.bonus ?: return

        // get the resources needed based on the state of the bonus
        val stateAwardResources: StateAwardResources? = when (bonus.metadata.state) {
            ContentFeedItemBonusState.LOCKED -> createLockedStateResources(bonus)
            ContentFeedItemBonusState.UNLOCKED -> createUnlockedStateResources(bonus)
            ContentFeedItemBonusState.COMPLETED -> createCompletedStateResources(bonus)
            else -> null
        }

        // update our views accordingly
        stateAwardResources?.let {
            updateBackground(it)
            updateActionIcon(it)
            updateReward(it)
            updateSparkle(it)
            updateLock(it)
            updateTitle(bonus.metadata, it)
            // The subtitle and action button depend only on the metadata alert, not on the state
            // resources.
            updateSubtitle(bonus.metadata)
            updateActionButton(bonus.metadata)
        }
    }

    /**
     * Only the reward award swaps in completed_reward_bg, raises the icon to bias 0.55 and shows
     * the cash-back text. Start, share and transact awards keep completed_bg, a centered 0.5 bias
     * and empty reward text.
     */
    private fun createCompletedStateResources(bonus: Bonus): StateAwardResources =
        when (bonus) {
            is Bonus.ContentFeedItemBonusAwardStart -> CompletedStateAwardResources(R.drawable.completed_start_action)
            is Bonus.ContentFeedItemBonusAwardShare -> CompletedStateAwardResources(R.drawable.completed_share_action)
            is Bonus.ContentFeedItemBonusAwardTransact -> CompletedStateAwardResources(R.drawable.completed_transact_action)
            is Bonus.ContentFeedItemBonusAwardReward -> CompletedStateAwardResources(
                    actionIconResId = R.drawable.completed_reward_action,
                    bgResId = R.drawable.completed_reward_bg,
                    actionIconVerticalBias = 0.55f,
                    rewardText = bonus.cashBack.getDetailsDisplay()
            )
        }

    /**
     * A locked start award deliberately reuses the unlocked resources, so it shows no lock, shows
     * sparkles and uses the unlocked background. A locked reward award sits the icon at 0.64
     * instead of 0.5.
     */
    private fun createLockedStateResources(bonus: Bonus): StateAwardResources =
        when (bonus) {
            is Bonus.ContentFeedItemBonusAwardStart -> createUnlockedStateResources(bonus)
            is Bonus.ContentFeedItemBonusAwardShare -> LockedStateAwardResources(R.drawable.locked_share_action)
            is Bonus.ContentFeedItemBonusAwardTransact -> LockedStateAwardResources(R.drawable.locked_transact_action)
            is Bonus.ContentFeedItemBonusAwardReward -> LockedStateAwardResources(
                    actionIconResId = R.drawable.locked_reward_action,
                    actionIconVerticalBias = AlmostCenterVerticalBias,
                    rewardText = bonus.cashBack.getDetailsDisplay()
            )
        }

    private fun createUnlockedStateResources(bonus: Bonus): StateAwardResources =
        when (bonus) {
            is Bonus.ContentFeedItemBonusAwardStart -> UnlockedStateAwardResources(R.drawable.unlocked_start_action)
            is Bonus.ContentFeedItemBonusAwardShare -> UnlockedStateAwardResources(R.drawable.unlocked_share_action)
            is Bonus.ContentFeedItemBonusAwardTransact -> UnlockedStateAwardResources(R.drawable.unlocked_transact_action)
            is Bonus.ContentFeedItemBonusAwardReward -> UnlockedStateAwardResources(
                    actionIconResId = R.drawable.unlocked_reward_action,
                    actionIconVerticalBias = AlmostCenterVerticalBias,
                    rewardText = bonus.cashBack.getDetailsDisplay()
            )
        }

    /**
     * The button is shown only when both alert and alert.actionButton are non-null; a null title
     * becomes an empty label. A tap first reports the section id and item to the view model, then
     * dismisses the modal.
     */
    private fun updateActionButton(metadata: BonusMetadata) {
        val actionButton = view!!.findViewById<TextView>(R.id.action_button)
        metadata.alert?.actionButton?.also {
            actionButton.visible()
            actionButton.text = it.title ?: ""
            actionButton.setOnClickListener {
                bonusViewModel.activationClicked(contentFeedSectionId, contentFeedItemBonus)
                dismiss()
            }
        } ?: run { actionButton.gone() }
    }

    /**
     * The bias is written into the existing ConstraintLayout params. For example, 0.5 centers the
     * icon between its vertical constraints, and 0.64 places it 64 percent of the free space down.
     */
    private fun updateActionIcon(stateAwardResources: StateAwardResources) {
        val contentView = view!!
        val actionIcon = contentView.findViewById<ImageView>(R.id.action_icon)
        actionIcon.setImageResource(stateAwardResources.actionIconResId)
        val layoutParams = actionIcon.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.verticalBias = stateAwardResources.actionIconVerticalBias
    }

    /**
     * Only unlocked resources have a null lockResId, so the lock is hidden for unlocked bonuses
     * and shown for locked and completed ones.
     */
    private fun updateLock(stateAwardResources: StateAwardResources) {
        val contentView = view!!
        val lock = contentView.findViewById<ImageView>(R.id.lock)
        stateAwardResources.lockResId?.let {
            lock.visible()
            lock.setImageResource(it)
        } ?: run { lock.gone() }
    }

    /**
     * Every award other than reward passes empty rewardText, so this view then shows no text while
     * keeping its color.
     */
    private fun updateReward(stateAwardResources: StateAwardResources) {
        val contentView = view!!
        val reward = contentView.findViewById<AppCompatTextView>(R.id.reward)
        reward.text = stateAwardResources.rewardText
        reward.setTextColor(ContextCompat.getColor(reward.context, stateAwardResources.rewardTextColorResId))
    }

    /**
     * invisible rather than gone keeps the sparkle's space in the layout. Only unlocked resources
     * set showSparkles to true.
     */
    private fun updateSparkle(stateAwardResources: StateAwardResources) {
        val contentView = view!!
        val sparkles = contentView.findViewById<ImageView>(R.id.sparkle)
        if (stateAwardResources.showSparkles) {
            sparkles.visible()
        } else {
            sparkles.invisible()
        }
    }

    private fun updateSubtitle(metadata: BonusMetadata) {
        val subtitle = view!!.findViewById<TextView>(R.id.subtitle)
        metadata.alert?.let {
            subtitle.visible()
            subtitle.setFormattedText(it.body)
        } ?: run {
            subtitle.gone()
        }
    }

    /**
     * When the alert is null the title text is cleared to null, but its color is still applied.
     */
    private fun updateTitle(metadata: BonusMetadata, stateAwardResources: StateAwardResources) {
        val contentView = view!!
        val title = contentView.findViewById<TextView>(R.id.title)
        title.text = metadata.alert?.title
        title.setTextColor(ContextCompat.getColor(title.context, stateAwardResources.titleTextColorResId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        feedAnalyticsService.trackBonusDescriptionModal()
    }

    /**
     * Dragging is turned off before binding. onContentSetupFinished is called only after every
     * view has been filled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        draggable = false
        bind()
        onContentSetupFinished(view)
    }

    private fun updateBackground(stateAwardResources: StateAwardResources) {
        val contentView = view!!
        val background = contentView.findViewById<ImageView>(R.id.background)
        background.setImageResource(stateAwardResources.bgResId)
    }

    /**
     * Layout resource holding the views that the update methods look up by id.
     */
    override val contentLayout get() = R.layout.dosh_fragment_bonus_state_modal

    override val topLeftLabelString: String get() = getString(R.string.dosh_cancel)

    /**
     * These keys must match the ones used when the fragment's arguments bundle is filled;
     * otherwise the lazy reads throw.
     */
    companion object {
        private const val ARG_CONTENT_FEED_ITEM_BONUS = "contentFeedItemBonus"
        private const val ARG_CONTENT_FEED_SECTION_ID = "contentFeedSectionId"
    }

    /**
     * Holds every view value that bind needs for one state. Each subclass fixes the values shared
     * by its whole state, and its constructor takes the values that vary by award kind.
     */
    private abstract class StateAwardResources {
        abstract val actionIconResId: Int
        abstract val rewardText: String
        abstract val rewardTextColorResId: Int
        abstract val lockResId: Int?
        abstract val bgResId: Int
        abstract val showSparkles: Boolean
        abstract val titleTextColorResId: Int
        abstract val actionIconVerticalBias: Float
    }

    /**
     * Locked look: lock icon, locked colors for title and reward, and no sparkles.
     */
    private class LockedStateAwardResources(
            override val actionIconResId: Int,
            override val actionIconVerticalBias: Float = CenterVerticalBias,
            override val rewardText: String = ""
    ) : StateAwardResources() {
        override val showSparkles = false
        override val bgResId = R.drawable.locked_bg
        override val rewardTextColorResId = R.color.locked_reward_text_color
        override val lockResId = R.drawable.locked_lock
        override val titleTextColorResId = R.color.locked_title_color
    }

    /**
     * titleTextColorResId copies rewardTextColorResId, so title and reward always share
     * unlocked_text_color.
     */
    private class UnlockedStateAwardResources(
            override val actionIconResId: Int,
            override val actionIconVerticalBias: Float = CenterVerticalBias,
            override val rewardText: String = ""
    ) : StateAwardResources() {
        override val lockResId: Int? = null
        override val bgResId = R.drawable.unlocked_bg
        override val rewardTextColorResId = R.color.unlocked_text_color
        override val showSparkles = true
        override val titleTextColorResId = rewardTextColorResId
    }

    /**
     * The background is a constructor parameter here so the reward award can override it. Reward
     * text is white and the title uses the unlocked text color.
     */
    private class CompletedStateAwardResources(
            override val actionIconResId: Int,
            override val bgResId: Int = R.drawable.completed_bg,
            override val actionIconVerticalBias: Float = CenterVerticalBias,
            override val rewardText: String = ""
    ) : StateAwardResources() {
        override val showSparkles = false
        override val rewardTextColorResId = android.R.color.white
        override val lockResId = R.drawable.completed_lock
        override val titleTextColorResId = R.color.unlocked_text_color
    }
}

/**
 * Vertical bias used by default; 0.5 centers the action icon.
 */
private const val CenterVerticalBias = 0.5f
/**
 * Bias for locked and unlocked reward icons, placing them a little below center.
 */
private const val AlmostCenterVerticalBias = 0.64f
