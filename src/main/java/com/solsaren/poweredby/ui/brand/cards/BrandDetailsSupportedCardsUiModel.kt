/*
 * Derives display data for a brand's supported payment cards by comparing the brand-wide card list
 * with venue card lists. Only the first venue decides which icons count as supported and which
 * names appear in the text, while showSupportedCards checks every venue. firstVenueSupportedCards
 * is computed lazily once and shared by allCardImages and supportedCardsText.
 */
package com.solsaren.poweredby.ui.brand.cards

import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.Image
import dosh.core.model.UrlAction
import dosh.core.model.brand.BrandDetailsResponse

internal data class BrandDetailsSupportedCardsUiModel(
    val allSupportedCards: List<BrandDetailsResponse.CardType>?,
    val venues: List<BrandDetailsResponse.VenueDetails>?,
    val cardTypeInfo: BrandDetailsResponse.CardTypeInfo?,
    private val cardTypeDeepLinkAction: UrlAction?,
) {

    private val firstVenueSupportedCards by lazy {
        venues?.firstOrNull()?.supportedCardTypes
    }

    /**
     * The action is exposed only when it exists and its deepLinkAction is not NotHandled;
     * otherwise cardTypeUrlAction returns null.
     */
    private val isDeepLinkSupported =
        cardTypeDeepLinkAction != null && cardTypeDeepLinkAction.deepLinkAction !is DeepLinkAction.NotHandled

    // Card icons paired with whether the first venue supports them, supported ones first.
    fun allCardImages(): List<Pair<Image, Boolean>>? = allSupportedCards?.map { card ->
        val supportedByVenue =
            firstVenueSupportedCards?.firstOrNull { it.name == card.name } != null

        Pair(card.icon, supportedByVenue)
    }?.sortedByDescending { it.second }

    fun cardTypeUrlAction(): UrlAction? = if (isDeepLinkSupported) cardTypeDeepLinkAction else null

    // True when some venue supports a different number of cards than the brand overall.
    fun showSupportedCards(): Boolean {
        if (cardTypeInfo == null) {
            return false
        }

        // A null or empty brand-wide list hides the section.
        val allCardsCount = allSupportedCards?.takeUnless { it.isEmpty() }?.count()
            ?: return false

        // Example: the brand has 3 cards and venues support 3 and 2, so the second venue differs
        // and this is true; null venues give false.
        return venues?.find { it.supportedCardTypes.size != allCardsCount } != null
    }

    fun supportedCardsText(): String? {
        val supportedCards = firstVenueSupportedCards ?: return null

        return buildString {
            supportedCards.forEachIndexed { index, supportedCard ->
                when (index) {
                    // For cards A, B, C this builds "A, B & C". Two cards give "A & B", one card
                    // gives just its name, and an empty list gives "".
                    0 -> append(supportedCard.name)
                    supportedCards.count() - 1 -> append(" & ${supportedCard.name}")
                    else -> append(", ${supportedCard.name}")
                }
            }
        }
    }
}
