/*
 * Binds a hero offer feed item to its card, covering cash back amounts, title and icon,
 * description, tertiary title, action button, expiration pill, a rules list and a branded message.
 * bind calls bindActivationDetails first because its result, whether the boost toggle is shown,
 * decides whether bindCashback hides the cash back text. The powered-by text is built once in
 * init, and bind only switches its visibility. getVisibleImpressions reads lastWrapperItem,
 * inherited from the base class, so it reports nothing until an item with a non-null item has been
 * bound.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.content.Context
import android.graphics.Paint
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.StringIds
import com.solsaren.poweredby.ui.boost.BoostToggle
import com.solsaren.poweredby.ui.common.IconActionButtonView
import com.solsaren.poweredby.ui.common.extensions.applySpans
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.setImageBase64
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.textviews.FormattedDateTimePillView
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata
import dosh.core.SectionContentItem.ContentFeedItemHeroOffer
import dosh.core.model.Base64Image
import dosh.core.model.CashBackRepresentableDetails
import dosh.core.model.OfferItemActivationDetails
import dosh.core.model.feed.OfferRule

/**
 * The constructor is private, so instances are made only through create, which inflates the
 * matching layout.
 */
internal class HeroOfferViewHolder private constructor(itemView: View) : ImpressionTrackingViewHolder<FeedItemWrapper.HeroOffer, FeedListener>(itemView) {

    private val cashBackTotalView: TextView = itemView.findViewById(ResourceIds.cashBackTotalText)
    private val cashBackBaseTotalView: TextView = itemView.findViewById(ResourceIds.cashBackBaseTotalText)
    private val titleView: TextView = itemView.findViewById(ResourceIds.titleText)
    private val titleIconView: ImageView = itemView.findViewById(ResourceIds.titleIconImage)
    private val descriptionView: TextView = itemView.findViewById(ResourceIds.descriptionText)
    private val tertiaryTitleView: TextView = itemView.findViewById(ResourceIds.tertiaryTitleText)
    private val boostToggle: BoostToggle = itemView.findViewById(ResourceIds.boostToggle)
    private val iconActionButton: IconActionButtonView = itemView.findViewById(ResourceIds.iconActionButton)
    private val formattedDateTimePillView: FormattedDateTimePillView = itemView.findViewById(ResourceIds.formattedDateTimePillView)
    private val poweredByDoshMessage: TextView = itemView.findViewById(ResourceIds.poweredByMessage)
    private val rulesContainer: LinearLayout = itemView.findViewById(ResourceIds.rulesContainer)
    /**
     * Kept from the item view's context and reused by bindRules to inflate one row per rule on
     * every bind.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(itemView.context)

    init {
        // The base amount is shown struck through next to the active total
        cashBackBaseTotalView.paintFlags = cashBackBaseTotalView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // The message string is styled once per holder, with the brand name span coloured
        // brand_blue resolved against the current theme.
        val context: Context = itemView.context
        val color = ResourcesCompat.getColor(context.resources, ColorResources.brand_blue, context.theme)
        // Passed as a factory that builds a new ForegroundColorSpan on each call rather than as a
        // single span instance.
        val spanBuilder = { ForegroundColorSpan(color) }
        poweredByDoshMessage.text = context.applySpans(
            StringIds.powered_by_message,
            StringIds.brand_name,
            spanBuilders = *arrayOf(spanBuilder))
    }

    /**
     * Yields a one-element list holding this item's id, analytics and the feed view event name, or
     * null when nothing has been bound.
     */
    override fun getVisibleImpressions(): List<ImpressionMetadata>? {
            val impressionMetadata = lastWrapperItem?.item?.let {
                ImpressionMetadata(it.id, CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, it.analytics)
            }
            return impressionMetadata?.let { listOf(it) }
        }

    /**
     * Each bind sets or hides every view, so a recycled holder keeps nothing from a previous item.
     */
    override fun bind(wrapperItem: FeedItemWrapper.HeroOffer, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        val item = wrapperItem.item
        val activationToggleVisible = bindActivationDetails(item, wrapperItem.activated, listener)
        bindCashback(activationToggleVisible, item.offer?.cashBack)
        bindTitleAndTitleIcon(item.title, item.image)
        bindDescriptionAndTertiaryTitle(item.description, item.tertiaryTitle)
        iconActionButton.bind(item.actionButton) { urlAction -> listener.onDeepLinkAction(urlAction) }
        bindPill(item)
        bindRules(item, wrapperItem.activated)
        bindPoweredByDoshMessage(wrapperItem.displayPoweredByMessage)
    }

    /**
     * Returns true only when the offer has activation details and the toggle is shown. An
     * activated offer is shown as cash back, and otherwise as boostable with a callback to
     * listener.onBoost.
     */
    private fun bindActivationDetails(heroOffer: ContentFeedItemHeroOffer, activated: Boolean, listener: FeedListener): Boolean {
        val activationDetails: OfferItemActivationDetails? = heroOffer.offer?.activationDetails
        return if (activationDetails == null) {
            boostToggle.gone()
            false
        } else {
            boostToggle.visible()
            when {
                // The !! cannot fail here, because activationDetails was read through
                // heroOffer.offer and is non-null in this branch.
                activated -> boostToggle.bindAsCashBack(heroOffer.offer!!)
                else -> boostToggle.bindAsBoostable(heroOffer.offer!!) { listener.onBoost(activationDetails) }
            }
            true
        }
    }

    /**
     * Cash back text is hidden while the boost toggle is visible, since the toggle then presents
     * the offer. Fixed details take precedence over range details. For a range, min goes into the
     * struck-through base view and max into the total view. If neither is present, both views are
     * hidden.
     */
    private fun bindCashback(activationToggleVisible: Boolean, cashBack: CashBackRepresentableDetails?) {
        val cashBackFixedDetails = cashBack?.cashBackFixedDetails
        val cashBackRangeDetails = cashBack?.cashBackRangeDetails

        if (activationToggleVisible || cashBack == null) {
            cashBackTotalView.gone()
            cashBackBaseTotalView.gone()
        } else {
            when {
                cashBackFixedDetails != null -> {
                    // base is non-null only when the fixed details carry an amplified cash back,
                    // which is shown struck through beside the active amount.
                    val (base, total) = cashBackFixedDetails.cashBackDisplayBeforeAndActive
                    when {
                        base != null -> {
                            cashBackBaseTotalView.visible()
                            cashBackBaseTotalView.text = base
                        }
                        else -> cashBackBaseTotalView.gone()
                    }
                    cashBackTotalView.visible()
                    cashBackTotalView.text = total
                }
                cashBackRangeDetails != null -> {
                    cashBackTotalView.visible()
                    cashBackBaseTotalView.visible()
                    cashBackBaseTotalView.text = cashBackRangeDetails.min.getDetailsDisplay()
                    cashBackTotalView.text = cashBackRangeDetails.max.getDetailsDisplay(false)
                }
                else -> {
                    cashBackTotalView.gone()
                    cashBackBaseTotalView.gone()
                }
            }
        }
    }

    /**
     * The icon is shown only together with a title. A null title hides both views, even when an
     * icon is supplied.
     */
    private fun bindTitleAndTitleIcon(titleText: String?, titleIconBase64: Base64Image?) {
        when {
            titleText == null -> {
                titleView.gone()
                titleIconView.gone()
            }
            titleIconBase64 == null -> {
                titleView.visible()
                titleIconView.gone()
                titleView.text = titleText
            }
            else -> {
                titleView.visible()
                titleIconView.visible()
                titleView.text = titleText
                titleIconView.setImageBase64(titleIconBase64)
            }
        }
    }

    private fun bindDescriptionAndTertiaryTitle(description: String?, tertiaryTitle: String?) {
        when (description) {
            null -> descriptionView.gone()
            else -> {
                descriptionView.visible()
                descriptionView.text = description
            }
        }

        when (tertiaryTitle) {
            null -> tertiaryTitleView.gone()
            else -> {
                tertiaryTitleView.visible()
                tertiaryTitleView.text = tertiaryTitle
            }
        }
    }

    /**
     * A null offer passes null expiration and cash back through to the pill, which decides how to
     * show them.
     */
    private fun bindPill(heroOffer: ContentFeedItemHeroOffer) {
        val offer = heroOffer.offer
        val expiration = offer?.expiration
        formattedDateTimePillView.bindExpirationAndModifier(
            expiration,
            FormattedDateTimePillView.ExpirationFormat.BRAND_DETAILS,
            offer?.cashBack,
            FormattedDateTimePillView.ModifierFormat.SHORT)
    }

    private fun bindPoweredByDoshMessage(displayPoweredByMessage: Boolean) {
        when {
            displayPoweredByMessage -> poweredByDoshMessage.visible()
            else -> poweredByDoshMessage.gone()
        }
    }

    /**
     * Fade out and fade in run together, so old rule rows fade away while new ones appear.
     */
    private fun bindRules(heroOffer: ContentFeedItemHeroOffer, activated: Boolean) {
        val transitionSet = TransitionSet()
        transitionSet.ordering = TransitionSet.ORDERING_TOGETHER
        transitionSet.addTransition(Fade(Fade.OUT))
        transitionSet.addTransition(Fade(Fade.IN))
        // The delayed transition has to start before the container changes, because it records the
        // current layout to animate from.
        TransitionManager.beginDelayedTransition(rulesContainer, transitionSet)

        // Activable rules are only shown once the offer has been activated
        val rules: List<OfferRule> = heroOffer.offerRules?.filter { rule -> rule.activatable && activated || !rule.activatable} ?: listOf()

        // Rows are rebuilt from scratch, so rebinding a recycled holder never duplicates rules.
        rulesContainer.removeAllViews()
        for (rule in rules) {
            // Inflating with the container as parent but unattached gives the row its layout
            // params before addView attaches it.
            val view = layoutInflater.inflate(LayoutIds.hero_rule_item, rulesContainer, false)
            rulesContainer.addView(view)
            view.findViewById<ImageView>(ResourceIds.ruleItemImage).setImageBase64(rule.icon)
            view.findViewById<TextView>(ResourceIds.titleText).text = rule.title
            view.findViewById<TextView>(ResourceIds.descriptionText).text = rule.description
        }
    }

    companion object {
        /**
         * Inflates the hero offer layout unattached, leaving the RecyclerView to attach the
         * returned holder's view.
         */
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): HeroOfferViewHolder {
            val view = layoutInflater.inflate(LayoutIds.viewholder_layout_hero_offer, parent, false)
            return HeroOfferViewHolder(view)
        }
    }
}

/**
 * The cash back before its time-limited boost (null without one) and the cash back in force.
 */
private val CashBackRepresentableDetails.CashBackFixedDetails.cashBackDisplayBeforeAndActive: Pair<String?, String>
    get() = if (amplified?.cashBack != null) display to getDetailsDisplay() else null to display
