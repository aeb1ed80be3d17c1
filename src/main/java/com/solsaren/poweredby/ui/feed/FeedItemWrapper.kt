/*
 * Wraps feed content from the core section models into one sealed hierarchy of list entries. Each
 * entry carries the flags and layout values the feed needs to render it, such as locked, activated
 * or the section id. Every entry answers the two Differentiator checks: areItemsTheSame decides
 * whether another entry stands for the same thing, and areContentsTheSame decides whether its
 * shown data is unchanged. Most entries key identity on an id and compare contents by full
 * equality of the wrapped model, but several compare narrower or wider fields, so read each pair
 * on its own before changing an entry's fields. A few entries hold var fields or mutate shared
 * models, so their comparison results depend on when they are called.
 */
package com.solsaren.poweredby.ui.feed

import com.solsaren.poweredby.ui.common.brandmap.BrandClusterItem
import com.solsaren.poweredby.ui.feed.viewholders.featured.FeaturedItemWrapper
import com.solsaren.poweredby.ui.feed.viewholders.welcomeoffer.WelcomeOfferUiModel
import com.google.android.gms.maps.model.LatLng

import com.google.maps.android.clustering.Cluster

import dosh.core.SectionContentItem
import dosh.core.SectionContentItem.ContentFeedItemAccountSummary
import dosh.core.SectionContentItem.ContentFeedItemActivation
import dosh.core.SectionContentItem.ContentFeedItemActivationCard
import dosh.core.SectionContentItem.ContentFeedItemBrandInfo
import dosh.core.SectionContentItem.ContentFeedItemCallout
import dosh.core.SectionContentItem.ContentFeedItemCard
import dosh.core.SectionContentItem.ContentFeedItemEducationCard
import dosh.core.SectionContentItem.ContentFeedItemHTMLText
import dosh.core.SectionContentItem.ContentFeedItemHeroOffer
import dosh.core.SectionContentItem.ContentFeedItemHeroProductOfferActivation
import dosh.core.SectionContentItem.ContentFeedItemIconLarge
import dosh.core.SectionContentItem.ContentFeedItemIconTitle
import dosh.core.SectionContentItem.ContentFeedItemImageCard
import dosh.core.SectionContentItem.ContentFeedItemImageCardFullWidth
import dosh.core.SectionContentItem.ContentFeedItemInlineOffer
import dosh.core.SectionContentItem.ContentFeedItemOfferShare
import dosh.core.SectionContentItem.ContentFeedItemProductOfferActivation
import dosh.core.SectionContentItem.ContentFeedItemSettingsRow
import dosh.core.SectionContentItem.ContentFeedItemSlideToRevealCard
import dosh.core.SectionContentItem.ContentFeedItemSmallLogo
import dosh.core.SectionContentItem.ContentFeedItemTimeBasedOfferCard
import dosh.core.SectionContentItem.ContentFeedItemVenues
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.ActionButton
import dosh.core.model.Base64Image
import dosh.core.model.Image
import dosh.core.model.UrlAction
import dosh.core.model.feed.Analytic
import dosh.core.model.feed.ContentFeedSectionPill
import dosh.core.model.feed.InlineHeaderItem
import dosh.core.model.feed.Venue
import dosh.core.ui.common.Differentiator

/**
 * Root of the feed entry hierarchy. Being sealed, every entry kind is declared in this file, so a
 * when over FeedItemWrapper can be exhaustive.
 */
sealed class FeedItemWrapper : Differentiator {
    /**
     * Optional identifier exposed on every entry. It stays null unless a subclass overrides it,
     * which Title, TimeBasedCard and RevealCard do.
     */
    open val itemId: String? = null

    /**
     * Section heading entry with an optional pill, action button, description, base64 icon and tap
     * action.
     */
    data class Title(
        override val itemId: String?,
        val pill: ContentFeedSectionPill?,
        val title: String,
        val actionButton: ActionButton?,
        val description: String?,
        val analytics: List<Analytic>?,
        val titleIconBase64: Base64Image?,
        val titleAction: UrlAction?
    ) : FeedItemWrapper() {
        /**
         * Identity compares every displayed field except itemId and analytics, so a title whose
         * text or button changes is never treated as the same entry with new contents.
         */
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is Title &&
                instance.pill == pill &&
                instance.title == title &&
                instance.actionButton == actionButton &&
                instance.description == description &&
                instance.titleIconBase64 == titleIconBase64 &&
                instance.titleAction == titleAction
        }

        /**
         * Contents reuse the identity check, so two titles that are the same item always have
         * equal contents too.
         */
        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return areItemsTheSame(instance)
        }
    }

    /**
     * Header entries each wrap one InlineHeaderItem variant, and every subclass narrows headerItem
     * to its matching subtype.
     */
    sealed class HeaderItem : FeedItemWrapper() {
        abstract val headerItem: InlineHeaderItem

        /**
         * animateExit is a var, so it can be flipped on an existing instance. areContentsTheSame
         * reads its value at the moment of comparison.
         */
        data class SearchBarItem(
            override val headerItem: InlineHeaderItem.SearchBar,
            val searchText: String?,
            var animateExit: Boolean = false
        ) : HeaderItem() {
            /**
             * Same entry only when both the search id and the entered text match, so new text
             * yields a different identity rather than a content change.
             */
            override fun areItemsTheSame(instance: Differentiator): Boolean {
                return instance is SearchBarItem &&
                    instance.headerItem.search.id == headerItem.search.id &&
                    instance.searchText == this.searchText
            }
            /**
             * Contents check the whole header model and the exit flag but not searchText, which
             * identity already covers.
             */
            override fun areContentsTheSame(instance: Differentiator): Boolean {
                return instance is SearchBarItem &&
                    instance.headerItem == this.headerItem &&
                    instance.animateExit == this.animateExit
            }
        }

        /**
         * Spacer header that holds the single Margin object.
         */
        data class InlineHeaderMargin(
            override val headerItem: InlineHeaderItem.Margin
        ) : HeaderItem() {
            /**
             * Both checks answer true for any other entry, whatever its type, so this margin never
             * reports a difference from anything.
             */
            override fun areItemsTheSame(instance: Differentiator): Boolean = true
            override fun areContentsTheSame(instance: Differentiator): Boolean = true

            /**
             * Builds the only shape this class can take, because Margin is referenced as a single
             * object with no arguments.
             */
            companion object {
                fun create() =
                    InlineHeaderMargin(
                        headerItem = InlineHeaderItem.Margin
                    )
            }
        }

        data class SegmentBarItem(
            override val headerItem: InlineHeaderItem.SegmentBar,
            val selectedSegmentId: String?
        ) : HeaderItem() {
            /**
             * Identity is the full segment bar model. selectedSegmentId enters neither check, so a
             * change of selection alone reads as unchanged.
             */
            override fun areItemsTheSame(instance: Differentiator): Boolean {
                return instance is SegmentBarItem &&
                    instance.headerItem == headerItem
            }

            /**
             * Contents compare only the segments list of the bar.
             */
            override fun areContentsTheSame(instance: Differentiator): Boolean {
                return instance is SegmentBarItem &&
                    instance.headerItem.segments == headerItem.segments
            }
        }

        data class FilterBarItem(
            override val headerItem: InlineHeaderItem.FilterBar
        ) : HeaderItem() {
            /**
             * Any two filter bars are the same entry. Contents then compare only their filterBar
             * models.
             */
            override fun areItemsTheSame(instance: Differentiator): Boolean {
                return instance is FilterBarItem
            }

            override fun areContentsTheSame(instance: Differentiator): Boolean {
                return instance is FilterBarItem &&
                    instance.headerItem.filterBar == headerItem.filterBar
            }
        }
    }

    /**
     * Horizontally scrolling section holding its own list of SectionItem entries. Identity is the
     * section id alone, and locked on the row enters neither check.
     */
    data class HorizontalSectionContent(
        val sectionId: String,
        val items: List<SectionItem<*>>,
        val locked: Boolean
    ) : FeedItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is HorizontalSectionContent &&
                instance.sectionId == sectionId
        }

        /**
         * items uses list equality, which runs each child's data-class equals. A field change in
         * any child, including that child's locked flag, therefore makes the row's contents
         * differ.
         */
        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is HorizontalSectionContent &&
                instance.sectionId == sectionId &&
                instance.items == items
        }
    }

    /**
     * Map section with clustered brand markers, venues, camera zoom and center, and a location
     * permission flag.
     */
    data class MapItem(
        val id: String,
        val title: String?,
        val actionButton: ActionButton?,
        val clusterItems: Set<Cluster<out BrandClusterItem>>,
        val isLocationPermitted: Boolean,
        val venues: List<Venue>,
        val analytics: List<Analytic>?,
        val zoomLevel: Double,
        val center: LatLng,
        val locked: Boolean,
    ) : FeedItemWrapper() {

        /**
         * True when there is a non-empty title or any action button. A title of "" with no button
         * gives false, while a null title with a button gives true.
         */
        fun hasSectionTitle(): Boolean {
            return !title.isNullOrEmpty() || actionButton != null
        }

        /**
         * Both checks compare only the cluster set. A change to venues, zoom, center, permission
         * or lock alone therefore leaves the map reported as unchanged.
         */
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is MapItem &&
                instance.clusterItems == this.clusterItems
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return areItemsTheSame(instance)
        }
    }

    /**
     * A plain open class rather than a data class, so equals is reference identity and there is no
     * copy. It is open so FeaturedItemShort can reuse its fields. autoScroll enters neither check.
     */
    open class FeaturedItem(
        val sectionId: String,
        val autoScroll: Boolean,
        val items: List<FeaturedItemWrapper>
    ) : FeedItemWrapper() {
        /**
         * The type test also accepts a FeaturedItemShort, because it matches subclasses, so a
         * short carousel with the same section id counts as the same item here.
         */
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is FeaturedItem &&
                instance.sectionId == sectionId
        }

        /**
         * items is compared with list equality over its FeaturedItemWrapper elements.
         */
        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is FeaturedItem &&
                instance.sectionId == sectionId &&
                instance.items == items
        }
    }

    /**
     * Shorter variant of the featured carousel that passes all its fields to FeaturedItem.
     */
    class FeaturedItemShort(
        sectionId: String,
        autoScroll: Boolean,
        items: List<FeaturedItemWrapper>
    ) :
        FeaturedItem(
            sectionId = sectionId,
            autoScroll = autoScroll,
            items = items
        ) {
        /**
         * Narrows the type test: with this entry as receiver, a plain FeaturedItem of the same
         * section is never the same item. The same call made on the parent would match.
         */
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is FeaturedItemShort &&
                instance.sectionId == sectionId
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is FeaturedItemShort &&
                instance.sectionId == sectionId &&
                instance.items == items
        }
    }

    /**
     * Bonus section keyed by its section id, whose contents also compare the list of bonus models.
     */
    data class BonusItem(
        val sectionId: String,
        val items: List<SectionContentItem.ContentFeedItemBonus>
    ) : FeedItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is BonusItem &&
                instance.sectionId == sectionId
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is BonusItem &&
                instance.sectionId == sectionId &&
                instance.items == items
        }
    }

    data class WelcomeOffer(
        val uiModel: WelcomeOfferUiModel
    ) : FeedItemWrapper() {
        /**
         * Keyed by the UI model id, so a change to any other field of the model shows up only in
         * the contents check.
         */
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is WelcomeOffer && instance.uiModel.id == this.uiModel.id
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is WelcomeOffer && instance.uiModel == this.uiModel
        }
    }

    /**
     * Base for single section entries, each wrapping one SectionContentItem of type T together
     * with a locked flag.
     */
    sealed class SectionItem<T : SectionContentItem> : FeedItemWrapper() {
        /**
         * Defaults to false. Only TimeBasedCard overrides it, deriving it from its model.
         */
        open val shouldBeRemoved = false
        abstract val item: T
        abstract val locked: Boolean

        /**
         * Default identity is equality of the wrapped model, so locked and any subclass-only field
         * are ignored unless a subclass overrides the check. Contents default to this same test.
         */
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is SectionItem<*> && instance.item == item
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return areItemsTheSame(instance)
        }

        /**
         * The icon feature flag, locked and sectionLayout are carried for rendering, but the
         * inherited checks compare none of them.
         */
        data class Card(
            override val item: ContentFeedItemCard,
            val instantOffersIconFeatureAllowed: Boolean,
            override val locked: Boolean,
            val sectionLayout: SectionLayout
        ) : SectionItem<ContentFeedItemCard>()

        data class IconTitle(
            override val item: ContentFeedItemIconTitle,
            override val locked: Boolean
        ) : SectionItem<ContentFeedItemIconTitle>()

        data class SmallLogo(
            override val item: ContentFeedItemSmallLogo,
            override val locked: Boolean
        ) : SectionItem<ContentFeedItemSmallLogo>()

        data class LargeIcon(
            override val item: ContentFeedItemIconLarge,
            override val locked: Boolean
        ) : SectionItem<ContentFeedItemIconLarge>()

        data class ImageCard(
            override val item: ContentFeedItemImageCard,
            override val locked: Boolean
        ) : SectionItem<ContentFeedItemImageCard>() {
            /**
             * Runs on every construction, including copy, so each new wrapper reapplies the
             * scaling mode.
             */
            init {
                setScalingModeToAction()
            }

            /**
             * Acts only when the card's action deep-links to a collection feed that has an image.
             * It then replaces that image with a copy whose scalingMode comes from the card's own
             * imageUrl. Any other action, or a null image, leaves things untouched. The write
             * lands on the action object inside item, so every holder of that same action sees the
             * change.
             */
            private fun setScalingModeToAction() {
                val deepLinkAction = item.action?.deepLinkAction
                if (deepLinkAction is DeepLinkAction.FeedNavigation.CollectionFeed) {
                    deepLinkAction.image?.let { image ->
                        deepLinkAction.image = image.copy(
                            scalingMode = item.imageUrl.scalingMode
                        )
                    }
                }
            }

        }
        data class TimeBasedCard(
            val sectionId: String,
            override val item: ContentFeedItemTimeBasedOfferCard,
            val instantOffersIconFeatureAllowed: Boolean,
            override val locked: Boolean
        ) : SectionItem<ContentFeedItemTimeBasedOfferCard>() {
            /**
             * Delegates to the amplified cashback details to settle their state. It does nothing
             * when the fixed details or their amplified part is null.
             */
            fun determinateState() {
                item.cashbackString.cashBackFixedDetails?.amplified?.determinateState()
            }

            /**
             * Same entry when the amplified states match, and ids are not compared. Two cards both
             * lacking amplified details count as the same because null equals null.
             */
            override fun areItemsTheSame(instance: Differentiator): Boolean {
                return instance is TimeBasedCard &&
                    instance.item.cashbackString.cashBackFixedDetails?.amplified?.state ==
                    item.cashbackString.cashBackFixedDetails?.amplified?.state
            }

            /**
             * super resolves to SectionItem's check, which calls areItemsTheSame virtually and so
             * lands back on the state comparison above.
             */
            override fun areContentsTheSame(instance: Differentiator): Boolean {
                return super.areContentsTheSame(instance)
            }

            /**
             * Exposes the model id through the shared itemId.
             */
            override val itemId: String?
                get() = item.id
            /**
             * True once the amplified offer reports finished. It is false when the fixed details
             * or their amplified part is absent.
             */
            override val shouldBeRemoved: Boolean
                get() = item.cashbackString.cashBackFixedDetails?.amplified?.isFinished() ?: false
        }

        data class Activation(
            override val item: ContentFeedItemActivation,
            override val locked: Boolean,
            val activated: Boolean
        ) : SectionItem<ContentFeedItemActivation>() {
            /**
             * Identity needs the same id and the same lock state, so locking or unlocking gives a
             * new identity.
             */
            override fun areItemsTheSame(instance: Differentiator): Boolean {
                return instance is Activation &&
                    instance.item.id == item.id && instance.locked == locked
            }

            /**
             * Contents compare only the activated flag, not the wrapped model.
             */
            override fun areContentsTheSame(instance: Differentiator): Boolean {
                return instance is Activation &&
                    instance.activated == this.activated
            }
        }

        /**
         * locked defaults to false. Identity is the id alone, and contents compare activation and
         * lock but not the wrapped model.
         */
        data class ProductOfferActivation(
            override val item: ContentFeedItemProductOfferActivation,
            val activated: Boolean,
            override val locked: Boolean = false
        ) : SectionItem<ContentFeedItemProductOfferActivation>() {
            override fun areItemsTheSame(instance: Differentiator): Boolean {
                return instance is ProductOfferActivation &&
                    instance.item.id == item.id
            }

            override fun areContentsTheSame(instance: Differentiator): Boolean {
                return instance is ProductOfferActivation &&
                    instance.activated == this.activated &&
                    instance.locked == this.locked
            }
        }
    }

    /**
     * Slide-to-reveal card paired with the feed navigation it opens.
     */
    data class RevealCard(
        val sectionId: String,
        val item: ContentFeedItemSlideToRevealCard,
        val locked: Boolean,
        val feedNavigation: DeepLinkAction.FeedNavigation
    ) : FeedItemWrapper() {
        /**
         * Exposes the card id through itemId.
         */
        override val itemId: String?
            get() = item.id

        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is RevealCard &&
                instance.item.id == item.id
        }

        /**
         * Any two reveal cards count as equal in contents, so once ids match, changes to the
         * model, lock or navigation are not reported.
         */
        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is RevealCard
        }
    }

    data class AlertCard(val messages: List<String>) : FeedItemWrapper() {
        /**
         * Every AlertCard is the same item as any other, so its identity never changes. Contents
         * differ when the message list differs in values or order.
         */
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is AlertCard
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is AlertCard &&
                instance.messages == messages
        }
    }

    /**
     * Row of a left card and an optional right card. right is a nullable var, so it can be set
     * after construction, and both checks read its current value.
     */
    data class CardRow(
        val left: ContentFeedItemCard,
        var right: ContentFeedItemCard?,
        val instantOffersIconFeatureAllowed: Boolean,
        val locked: Boolean
    ) : FeedItemWrapper() {
        /**
         * Identity needs both cards equal, so a change to either card gives a new identity.
         * Contents reuse this same test.
         */
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            if (instance !is CardRow)
                return false
            return this.left == instance.left && this.right == instance.right
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return areItemsTheSame(instance)
        }
    }

    /**
     * Single spacer object whose two checks answer true for every entry of any type.
     */
    object SectionMargin : FeedItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean = true
        override fun areContentsTheSame(instance: Differentiator): Boolean = true
    }

    /**
     * Loading placeholder that matches only itself in both checks.
     */
    object Loading : FeedItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is Loading
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return areItemsTheSame(instance)
        }
    }

    data class CardTypeInfo(
        val id: String,
        val analytics: List<Analytic>?,
        val title: String?,
        val supportedCardText: String,
        val supportedCardsImages: List<Image>,
        val unsupportedCardsImages: List<Image>,
        val actionButton: ActionButton?
    ) : FeedItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is CardTypeInfo &&
                instance.id == id
        }

        /**
         * Contents use full data-class equality, covering analytics, texts, image lists and the
         * button.
         */
        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is CardTypeInfo &&
                instance == this
        }
    }

    /**
     * Video header object that matches only itself in both checks.
     */
    object VideoHeader : FeedItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is VideoHeader
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is VideoHeader
        }
    }

    /**
     * Keyed by the brand model id, with contents compared over the whole model. The feature flag,
     * lock and layout enter neither check.
     */
    data class BrandInfo(
        val item: ContentFeedItemBrandInfo,
        val instantOffersIconFeatureAllowed: Boolean,
        val locked: Boolean,
        val sectionLayout: SectionLayout
    ) : FeedItemWrapper() {

        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is BrandInfo &&
                this.item.id == instance.item.id
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is BrandInfo && this.item == instance.item
        }
    }

    /**
     * Wraps the same brand model as BrandInfo, plus a layout. sectionLayout enters neither check.
     */
    data class FavoritedItem(val item: ContentFeedItemBrandInfo, val sectionLayout: SectionLayout) :
        FeedItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is FavoritedItem && instance.item.id == item.id
        }
        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is FavoritedItem && instance.item == item
        }
    }

    data class FullWidthCard(
        val item: ContentFeedItemImageCardFullWidth
    ) : FeedItemWrapper() {

        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is FullWidthCard &&
                this.item.id == instance.item.id
        }

        /**
         * Contents reuse the id check, so a changed full-width card model with the same id is not
         * reported.
         */
        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return areItemsTheSame(instance)
        }
    }

    /**
     * Like SectionMargin, answers true to both checks for any other entry.
     */
    object Separator : FeedItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean = true
        override fun areContentsTheSame(instance: Differentiator): Boolean = true
    }

    /**
     * Keyed by model id, with contents compared by full model equality. OfferShare, Callout,
     * EducationCard, HeroProductOfferActivation, HTMLText, InlineOffer and AccountSummaryCard
     * follow the same pattern.
     */
    data class SettingRow(val item: ContentFeedItemSettingsRow) : FeedItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is SettingRow && instance.item.id == item.id
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is SettingRow && instance.item == item
        }
    }

    data class OfferShare(
        val item: ContentFeedItemOfferShare
    ) : FeedItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is OfferShare && item.id == instance.item.id
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is OfferShare && item == instance.item
        }
    }

    /**
     * venuesTotalSize defaults to the size of the wrapped venue list, for example 12 for a model
     * holding twelve venues, and venuesCurrentlyShowing starts at 0. Both are vars, and neither
     * they nor the three flags enter either check.
     */
    data class Venues(
        val item: ContentFeedItemVenues,
        val isAuthenticated: Boolean,
        val isSearchEnabled: Boolean,
        val instantIconEnabled: Boolean,
        var venuesTotalSize: Int = item.items.size,
        var venuesCurrentlyShowing: Int = 0,
    ) : FeedItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is Venues && instance.item.id == item.id
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is Venues && instance.item == item
        }
    }

    data class Callout(
        val item: ContentFeedItemCallout
    ) : FeedItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is Callout && instance.item.id == item.id
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is Callout && instance.item == item
        }
    }

    data class ActivationCardRow(
        val columnSpacing: Int,
        val items: MutableList<ContentFeedItemActivationCard>,
        val locked: Boolean
    ) : FeedItemWrapper() {
        /**
         * Identity compares only the number of cards and the lock flag. Two rows of three cards
         * with the same lock therefore count as the same entry even when the cards differ. Because
         * items is a MutableList, adding a card between comparisons changes the result.
         */
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is ActivationCardRow && instance.items.size == items.size && instance.locked == locked
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            // Contents compare the card lists element by element and ignore columnSpacing.
            return instance is ActivationCardRow && instance.items == items
        }
    }

    data class EducationCard(
        val sectionId: String,
        val item: ContentFeedItemEducationCard,
    ) : FeedItemWrapper() {
        /**
         * sectionId enters neither check; only the education card model does.
         */
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is EducationCard && instance.item.id == item.id
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is EducationCard && instance.item == item
        }
    }

    /**
     * Wraps the same activation model as SectionItem.Activation, outside a section list. Identity
     * needs an equal id and lock, and contents compare the whole model.
     */
    data class BankOffer(
        val item: ContentFeedItemActivation,
        val locked: Boolean,
    ) : FeedItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is BankOffer && instance.item.id == item.id && instance.locked == locked
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is BankOffer && instance.item == item
        }
    }

    data class HeroOffer(
        val item: ContentFeedItemHeroOffer,
        val displayPoweredByMessage: Boolean,
        val activated: Boolean,
    ) : FeedItemWrapper() {
        /**
         * displayPoweredByMessage is part of identity, so toggling it gives a new entry rather
         * than a content change.
         */
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is HeroOffer && instance.item.id == item.id &&
                instance.displayPoweredByMessage == displayPoweredByMessage
        }

        /**
         * activated is compared only here, alongside the full model.
         */
        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is HeroOffer && instance.item == item && instance.activated == activated
        }
    }

    data class HeroProductOfferActivation(
        val item: ContentFeedItemHeroProductOfferActivation,
    ) : FeedItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is HeroProductOfferActivation && instance.item.id == item.id
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is HeroProductOfferActivation && instance.item == item
        }
    }

    data class HTMLText(val item: ContentFeedItemHTMLText) : FeedItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is HTMLText && instance.item.id == item.id
        }
        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is HTMLText && instance.item == item
        }
    }

    data class InlineOffer(val item: ContentFeedItemInlineOffer) : FeedItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is InlineOffer && instance.item.id == item.id
        }
        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is InlineOffer && instance.item == item
        }
    }

    data class AccountSummaryCard(val item: ContentFeedItemAccountSummary) : FeedItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is AccountSummaryCard && instance.item.id == item.id
        }
        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is AccountSummaryCard && instance.item == item
        }
    }
}
