/*
 * Turns a feature flag and its loosely typed variables map into calls on an ExperimentHandler that
 * set up a join card for one of three screens. The constructor reads each known variable once into
 * private fields and prefixes color strings with '#' where it is missing. applyExperiment always
 * reports whether the card is visible, either plainly or with a delay and a per-screen animation
 * time. Only when the feature is enabled and variables exist does it go on to push layout, colors,
 * screen-specific text and both button setups. showCard sends just the visibility step, and
 * equality and hashing depend only on the wrapped feature.
 */
package dosh.core.model.features

import dosh.core.model.Feature
import java.math.BigDecimal

class ProjectJoinFeature(featureToHandle : Feature? = null) {

    /**
     * Reassigning this later changes the enabled checks and equality, but the cached fields below
     * keep the values read during init.
     */
    var feature = featureToHandle ?: Feature(
        enabled = true,
        key = PROJECT_JOIN_FEATURE
    )

    /*********************************
     * Public types
     *********************************/
    enum class Screens {
        FEED,
        BRAND,
        CATEGORY
    }

    /**
     * Null when the feature's variables are not a LinkedHashMap, in which case applyExperiment
     * sends only the visibility callback.
     */
    var variables: LinkedHashMap<String, Any>? = null

    /**
     * Zero or below means the card is enabled without animation.
     */
    private var presentationDelay: Float = 0.0f
    private var isNewLayout: Boolean = false

    private var backgroundColor: String? = null
    private var titleColor: String? = null
    private var detailColor: String? = null

    private var moreTitle: String? = null
    private var moreTitleColor: String? = null
    private var moreBackgroundColor: String? = null

    private var joinTitle: String? = null
    private var joinTitleColor: String? = null
    private var joinBackgroundColor: String? = null

    private var feedTitle: String? = null
    private var feedDetail: String? = null

    private var brandTitle: String? = null
    private var brandDetail: String? = null

    private var categoryTitle: String? = null
    private var categoryDetail: String? = null

    /**
     * Kotlin runs initializers and init blocks in textual order, so this must stay after the field
     * declarations; placed earlier, their null/false initializers would overwrite the parsed
     * values.
     */
    init {
        setupVariable()
    }

    /*********************************
     * Private methods
     *********************************/

    private fun getDelayedTimeByScreen(screen: Screens): Long {
        // Sent as animationDuration; FEED gets 1000 and both BRAND and CATEGORY get 800.
        return when (screen) {
            Screens.FEED -> 1000
            Screens.CATEGORY -> 800
            Screens.BRAND -> 800
        }
    }

    private fun handleCardDataConfiguration(handler: ExperimentHandler, screen: Screens) {
        // Either value can be null if its variable is absent or not a String.
        val (title, detail) = when (screen) {
            Screens.FEED -> Pair(feedTitle, feedDetail)
            Screens.BRAND -> Pair(brandTitle, brandDetail)
            Screens.CATEGORY -> Pair(categoryTitle, categoryDetail)
        }
        handler.onCardDataConfiguration(title, detail)
    }

    private fun handleEnable(handler: ExperimentHandler, screen: Screens, isDisabled: Boolean) {
        // The card shows only when the caller has not disabled it and the feature is enabled; for
        // example, isDisabled=false with enabled=false gives false.
        val showCard = shouldShowCard(isDisabled)
        // For example, a delay of 1.5 on BRAND calls onEnableWithAnimation(showCard, 1.5f, 800).
        if (presentationDelay > 0.0f) {
            val time = getDelayedTimeByScreen(screen)
            handler.onEnableWithAnimation(showCard, presentationDelay, time)
        } else {
            handler.onEnable(showCard)
        }
    }

    private fun parseColor(colorHex: String?): String? {
        // "FF0000" becomes "#FF0000", "#FF0000" is returned unchanged, and null or "" pass
        // through; the hex digits are not checked.
        if (!colorHex.isNullOrEmpty() && colorHex[0] != '#') {
            return "#$colorHex"
        }
        return colorHex
    }

    private fun setupVariable() {
        // Because of erasure, the cast checks only the map class, not its key or value types; any
        // other Map implementation yields null.
        this.variables = feature.variables as? LinkedHashMap<String, Any>
        this.variables?.let {
            // Only a BigDecimal is accepted, so an Int or Double value falls back to 0.0f; wrong
            // types for the other keys likewise become null or false.
            presentationDelay = (it[PRESENTATION_DELAY] as? BigDecimal)?.toFloat() ?: 0.0f
            isNewLayout = (it[IS_NEW_LAYOUT] as? Boolean) ?: false

            backgroundColor = parseColor(it[BACKGROUND_COLOR] as? String)
            titleColor = parseColor(it[TITLE_COLOR] as? String)
            detailColor = parseColor(it[DETAIL_COLOR] as? String)

            moreTitle = it[MORE_TITLE] as? String
            moreTitleColor = parseColor(it[MORE_TITLE_COLOR] as? String)
            moreBackgroundColor = parseColor(it[MORE_BACKGROUND_COLOR] as? String)

            joinTitle = it[JOIN_TITLE] as? String
            joinTitleColor = parseColor(it[JOIN_TITLE_COLOR] as? String)
            joinBackgroundColor = parseColor(it[JOIN_BACKGROUND_COLOR] as? String)

            feedTitle = it[FEED_TITLE] as? String
            feedDetail = it[FEED_DETAIL] as? String

            brandTitle = it[BRAND_TITLE] as? String
            brandDetail = it[BRAND_DETAIL] as? String

            categoryTitle = it[CATEGORY_TITLE] as? String
            categoryDetail = it[CATEGORY_DETAIL] as? String
        }
    }

    private fun handleNewLayout(handler: ExperimentHandler) {
        handler.onNewLayout(isNewLayout)
    }

    private fun handleLearnMoreButtonConfigurations(handler: ExperimentHandler) {
        handler.onLearnMoreButtonConfigurations(moreTitle, moreTitleColor, moreBackgroundColor)
    }

    private fun handleJoinButtonConfigurations(handler: ExperimentHandler) {
        handler.onJoinButtonConfigurations(joinTitle, joinTitleColor, joinBackgroundColor)
    }

    private fun handleCardColor(handler: ExperimentHandler) {
        handler.onCardColor(backgroundColor, titleColor, detailColor)
    }

    private fun shouldShowCard(isDisabled: Boolean): Boolean {
        return !isDisabled && feature.enabled
    }

    /*********************************
     * Public methods
     *********************************/

    fun applyExperiment(
        handler: ExperimentHandler,
        screen: Screens,
        isDisabled: Boolean
    ) {
        handleEnable(handler, screen, isDisabled)
        // Runs after the visibility step, so a disabled feature or missing variables still tells
        // the handler whether to show the card, but sends no styling.
        if (feature.enabled && variables != null) {
            handleNewLayout(handler)
            handleCardColor(handler)
            handleCardDataConfiguration(handler, screen)
            handleLearnMoreButtonConfigurations(handler)
            handleJoinButtonConfigurations(handler)
        }
    }

    /*********************************
     * Overrides
     *********************************/
    override fun equals(other: Any?): Boolean {
        // Any other type falls to Any.equals, which compares references and so returns false here.
        return if (other is ProjectJoinFeature) {
            other.feature == this.feature
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Hashes the same value equals compares, keeping the two consistent.
        return feature.hashCode()
    }

    /**
     * Visibility only; no layout, color or text callbacks are sent.
     */
    public fun showCard(handler: ExperimentHandler, screen: Screens, isDisabled: Boolean) {
        handleEnable(handler, screen, isDisabled)
    }

    /**
     * Color arguments arrive either null or starting with '#'.
     */
    interface ExperimentHandler {
        fun onEnable(enabled: Boolean)
        fun onEnableWithAnimation(enabled: Boolean, presentationDelay: Float, animationDuration: Long)
        fun onCardColor(backgroundColor: String?, titleColor: String?, detailColor: String?)
        fun onCardDataConfiguration(title: String?, detail: String?)
        fun onNewLayout(isNewLayout: Boolean)
        fun onLearnMoreButtonConfigurations(moreTitle: String?, moreTitleColor: String?, moreBackgroundColor: String?)
        fun onJoinButtonConfigurations(joinTitle: String?, joinTitleColor: String?, joinBackgroundColor: String?)
    }

    companion object {
        // Keys
        const val PRESENTATION_DELAY = "presentation_delay"
        const val IS_NEW_LAYOUT = "is_new_layout"
        const val BACKGROUND_COLOR = "background_color"
        const val TITLE_COLOR = "title_color"
        const val DETAIL_COLOR = "detail_color"
        const val MORE_TITLE = "more_title"
        const val MORE_TITLE_COLOR = "more_title_color"
        const val MORE_BACKGROUND_COLOR = "more_background_color"
        const val JOIN_TITLE = "join_title"
        const val JOIN_TITLE_COLOR = "join_title_color"
        const val JOIN_BACKGROUND_COLOR = "join_background_color"
        const val FEED_TITLE = "feed_title"
        const val FEED_DETAIL = "feed_detail"
        const val BRAND_TITLE = "brand_title"
        const val BRAND_DETAIL = "brand_detail"
        const val CATEGORY_TITLE = "category_title"
        const val CATEGORY_DETAIL = "category_detail"

        /**
         * Key given to the default feature when none is passed in.
         */
        const val PROJECT_JOIN_FEATURE = "ca_onboarding_join_card"
    }
}
