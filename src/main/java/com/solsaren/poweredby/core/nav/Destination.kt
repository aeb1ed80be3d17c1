/*
 * Models navigation targets as a sealed hierarchy. Moves that need no arguments, such as Up, Back
 * or Close, are singleton objects, and the other targets are classes carrying what the next screen
 * needs. Because the class is sealed, a `when` over Destination can be exhaustive, so a new
 * subtype must be handled wherever such a switch exists. Data-class subtypes compare by their
 * properties, while OffersSearch defines equality by hand over its two fields.
 */
package com.solsaren.poweredby.core.nav

import android.os.Parcelable
import com.solsaren.poweredby.ui.alerts.AlertModalData
import com.solsaren.poweredby.ui.cardlinking.LinkCardSuccessData
import dosh.core.SectionContentItem
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.CardLinkContext
import dosh.core.model.UrlAction
import dosh.core.model.feed.ContentFeedFilterBar

sealed class Destination {
    object Up : Destination()
    object Back : Destination()

    /**
     * Both fields start null and have private setters, so outside code can only read them; equals,
     * hashCode and toString all use just these two fields.
     */
    class OffersSearch protected constructor() : Destination() {
        var searchTerm: String? = null
            private set
        var feedDeepLinkAction: DeepLinkAction.FeedNavigation? = null
            private set

        override fun equals(other: Any?): Boolean {
            return this === other || other is OffersSearch &&
                    searchTerm == other.searchTerm &&
                    feedDeepLinkAction == other.feedDeepLinkAction
        }

        override fun hashCode(): Int {
            // Calling hashCode on a null String? uses Kotlin's nullable extension, which returns
            // 0, so with both fields null the result is 31 * 0 + 0 = 0.
            var result = searchTerm.hashCode()
            result = 31 * result + feedDeepLinkAction.hashCode()
            return result
        }

        override fun toString(): String {
            return "OffersSearch(searchTerm=$searchTerm, feedDeepLinkAction=$feedDeepLinkAction)"
        }
    }

    data class SearchEdit(
        val deepLinkAction: DeepLinkAction.SearchEdit
    ) : Destination()

    /**
     * Pairs a TravelDestination with an optional follow-on Destination; the default null means
     * there is no follow-on.
     */
    data class ClearUpTo(
        val clearUpToDestination: TravelDestination,
        val nextDestination: Destination? = null
    ) : Destination()

    data class FeedFilter(
        val filters: List<ContentFeedFilterBar.Selector>,
        val feedDeepLinkAction: DeepLinkAction.FeedNavigation
    ) : Destination()

    object Help : Destination()

    object Close : Destination()

    object Dismiss : Destination()

    object Settings : Destination()

    data class AccountSummary(val headerDetail: String? = null) : Destination()

    object Wallet : Destination()

    data class OffersMap(val feedDeepLinkAction: DeepLinkAction.FeedNavigation) :
        Destination()

    data class ContentFeed(val action: DeepLinkAction.FeedNavigation.ContentFeed) : Destination()

    data class CardLink(val linkContext: CardLinkContext, val isAddAnotherCard: Boolean = false) : Destination()

    data class CardLinkSuccess(val linkCardSuccessData: LinkCardSuccessData) : Destination()

    data class EducationalAlert(val alertId: String) : Destination()

    /**
     * The declared type is only Parcelable, so any parcelable payload is accepted here.
     */
    data class ErrorModal(val errorAlertData: Parcelable) : Destination()

    data class OfferRestrictions(val inlineOffer: SectionContentItem.ContentFeedItemInlineOffer) :
        Destination()

    data class BonusModal(
        val sectionId: String,
        val bonus: SectionContentItem.ContentFeedItemBonus
    ) : Destination()

    data class AlertModal(val alertModalData: AlertModalData) : Destination()

    data class CardSecurityModal(val alertModalData: AlertModalData) : Destination()

    data class DeepLink(val action: UrlAction?, val isLaunch: Boolean = false) :
        Destination()
}
