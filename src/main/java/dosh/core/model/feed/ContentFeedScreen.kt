/*
 * Nests the screen's header, nav bar item and title view types as sealed Serializable hierarchies,
 * and every Header subtype exposes a title. A Logo header links to FavoritedBrand, and a TitleView
 * header links to NavBarItem and NavBarTitleView.
 */
package dosh.core.model.feed

import dosh.core.model.Base64Image
import dosh.core.model.Image
import dosh.core.model.UrlAction
import java.io.Serializable

/**
 * A content feed screen: its feed (first page), header, session and context, and the optional
 * inline header and floating action card. Also holds the header kinds a feed_screen deep link can
 * name.
 */
data class ContentFeedScreen(
    val id: String,
    val header: Header?,
    val session: String,
    val feedContext: FeedContext,
    val inlineHeader: ContentFeedInlineHeader?,
    val floatingActionCard: FloatingActionCard?,
    val feed: ContentFeed?
) {
    /**
     * Header declares title as abstract, so code can read the title without knowing which kind of
     * header it has.
     */
    sealed class Header : Serializable {
        abstract val title: String

        data class Basic(override val title: String) : Header()

        data class Banner(
            override val title: String,
            val detail: String?,
            val image: Image?
        ) : Header()

        /**
         * In the secondary constructor, the null as FavoritedBrand? cast makes the call resolve to
         * the primary constructor rather than to itself, since both take five arguments and differ
         * only in the type of the last one.
         */
        data class Logo(
            override val title: String,
            val subtitle: String?,
            val hero: Image?,
            val logo: Image?,
            val favoritedBrand: FavoritedBrand?
        ) : Header() {
            /** The form a feed_screen deep link builds: its banner is the hero image (it gives no background). */
            constructor(
                title: String,
                subtitle: String?,
                bannerImage: Image?,
                logoImage: Image?,
                backgroundImage: Image?
            ) : this(title, subtitle, bannerImage, logoImage, null as FavoritedBrand?)
        }

        data class TitleView(
            val rightItem: NavBarItem?,
            override val title: String,
            val titleView: NavBarTitleView?
        ) : Header()
    }

    /**
     * Records, by id and name, whether the brand shown in a Logo header is favorited.
     */
    data class FavoritedBrand(
        val brandId: String,
        val brandName: String,
        val isFavorited: Boolean
    ) : Serializable

    /**
     * Both item kinds expose action and badge through the base type; Icon also needs a
     * Base64Image, and Text needs a title.
     */
    sealed class NavBarItem : Serializable {
        abstract val action: UrlAction?
        abstract val badge: String?

        data class Icon(
            val accessibilityTitle: String?,
            override val action: UrlAction?,
            override val badge: String?,
            val icon: Base64Image
        ) : NavBarItem()

        data class Text(
            override val action: UrlAction?,
            override val badge: String?,
            val title: String
        ) : NavBarItem()
    }

    /**
     * Subtitle carries a required title plus optional subtitle text, action and icon; Title
     * carries only a dynamic title and a flag.
     */
    sealed class NavBarTitleView : Serializable {
        data class Subtitle(
            val dynamicSubtitle: String?,
            val action: UrlAction?,
            val icon: Base64Image?,
            val title: String,
            val isUseProgramNameForSubtitle: Boolean
        ) : NavBarTitleView()

        data class Title(
            val dynamicTitle: String?,
            val isUseProgramNameForTitle: Boolean
        ) : NavBarTitleView()
    }
}
