/*
 * Converts the content-feed-screen query result into the model's ContentFeedScreenResponse.
 * mapScreenResponse is the entry point and passes the screen fragment to mapScreen. mapScreen
 * assembles the screen from its feed's id, session, context, inline header and floating action
 * card, plus a header from mapHeader and a feed from mapFeed. Headers, nav-bar items and nav-bar
 * title views are each dispatched by subtype, with unrecognized variants becoming null or a basic
 * header. The deep-link manager is threaded down to the mappers that build buttons and URL
 * actions.
 */
package app.feed.mapping

import app.contentfeed.GetContentFeedScreenQuery
import app.feed.ContentFeedScreenData
import app.feed.ContentFeedScreenData.AsContentFeedScreenHeaderBanner
import app.feed.ContentFeedScreenData.AsContentFeedScreenHeaderBasic
import app.feed.ContentFeedScreenData.AsContentFeedScreenHeaderLogo
import app.feed.ContentFeedScreenData.AsContentFeedScreenHeaderTitleView
import app.feed.ContentFeedScreenData.AsNavBarItemIcon
import app.feed.ContentFeedScreenData.AsNavBarItemText
import app.feed.ContentFeedScreenData.AsNavBarTitleViewSubtitle
import app.feed.ContentFeedScreenData.AsNavBarTitleViewTitle
import app.feed.ContentFeedSection
import app.mapping.ActionButtonMapper
import app.mapping.Base64ImageMapper
import app.mapping.FloatingActionCardMapper
import app.mapping.ImageMapper
import app.mapping.UrlActionMapper
import com.solsaren.poweredby.ui.feed.EmptyState
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.Pagination
import dosh.core.model.feed.ContentFeed
import dosh.core.model.feed.ContentFeedScreen
import dosh.core.model.feed.ContentFeedScreen.Header
import dosh.core.model.feed.ContentFeedScreen.NavBarTitleView
import dosh.core.model.feed.ContentFeedScreenResponse

/**
 * Mapping for ContentFeedScreen
 */
object ContentFeedScreenMapper {

    /**
     * Null data gives a null screen. Otherwise the header is read from data itself and everything
     * else from data.feed. The inline header and floating action card fragments are optional and
     * are passed on as null when missing.
     */
    private fun mapScreen(deepLinkManager: DeepLinkManager, data: ContentFeedScreenData?): ContentFeedScreen? {
        return data?.let {
            ContentFeedScreen(
                id = data.feed.id,
                header = mapHeader(deepLinkManager, data.header),
                session = data.feed.session,
                feedContext = FeedContextMapper.toFeedContext(data.feed.context.fragments.contentFeedContextDetails),
                inlineHeader = InlineHeaderMapper.toInlineHeader(deepLinkManager, data.feed.inlineHeader?.fragments?.contentFeedInlineHeaderDetails),
                floatingActionCard = FloatingActionCardMapper.mapFloatingActionCard(
                    deepLinkManager,
                    data.feed.floatingActionCard?.fragments?.actionCardDetails
                ),
                feed = mapFeed(deepLinkManager, data.feed)
            )
        }
    }

    /**
     * Mirrors ContentFeedMapper.mapFeed, but reads the response from the screen feed's fragment
     * and returns null only when the feed itself is null.
     */
    private fun mapFeed(deepLinkManager: DeepLinkManager, feed: ContentFeedScreenData.Feed?): ContentFeed? {
        return feed?.let {
            feed.sectionsResponse.fragments.contentFeedSectionsResponseDetails.let { responseDetails ->
                when (responseDetails) {
                    is ContentFeedSection.FeedSections -> {
                        Triple(
                            ContentFeedMapper.mapPagination(responseDetails),
                            ContentFeedMapper.mapSections(deepLinkManager, responseDetails),
                            null
                        )
                    }
                    else -> {
                        // Every response that is not FeedSections is handled as an EmptySection.
                        // This cast relies on that and throws ClassCastException for any other
                        // subtype.
                        val emptySection = (responseDetails as ContentFeedSection.EmptySection)
                        // Gives Pagination("", false), no sections, and an empty state. The triple
                        // from either branch is destructured into a ContentFeed, with a null empty
                        // state in the FeedSections branch.
                        Triple(
                            Pagination("", false),
                            emptyList(),
                            EmptyState(
                                title = emptySection.title(),
                                description = emptySection.description(),
                                button = ActionButtonMapper.toActionButtonOrNull(deepLinkManager, emptySection.button()?.fragments()?.urlActionButtonDetails())
                            )
                        )
                    }
                }
            }
                .let { (pagination, sections, emptyState) -> ContentFeed(pagination, sections, emptyState) }
        }
    }

    /**
     * Chooses the header variant by subtype. A banner needs its image fragment. A logo header maps
     * its optional hero, logo and favorited brand. A title view passes its right item and title
     * view to mapNavBarItem and mapNavBarTitleView.
     */
    private fun mapHeader(
        deepLinkManager: DeepLinkManager,
        header: ContentFeedScreenData.ContentFeedScreenHeader?
    ): Header? {
        return when (header) {
            is AsContentFeedScreenHeaderBanner -> {
                ContentFeedScreen.Header.Banner(
                    title = header.title,
                    detail = header.detail,
                    image = ImageMapper.toImage(header.image.fragments.imageDetails)
                )
            }
            is AsContentFeedScreenHeaderLogo -> {
                ContentFeedScreen.Header.Logo(
                    title = header.title,
                    subtitle = header.subtitle,
                    hero = ImageMapper.toImageOrNull(header.hero?.fragments?.imageDetails),
                    logo = ImageMapper.toImageOrNull(header.logo?.fragments?.imageDetails),
                    favoritedBrand = header.favoritedBrand?.let {
                        ContentFeedScreen.FavoritedBrand(
                            brandId = it.brandId,
                            brandName = it.brandName,
                            isFavorited = it.isFavorited
                        )
                    }
                )
            }
            is AsContentFeedScreenHeaderTitleView -> {
                ContentFeedScreen.Header.TitleView(
                    rightItem = mapNavBarItem(deepLinkManager, header.rightItem),
                    title = header.title,
                    titleView = mapNavBarTitleView(deepLinkManager, header.titleView)
                )
            }
            is AsContentFeedScreenHeaderBasic -> {
                ContentFeedScreen.Header.Basic(
                    title = header.title
                )
            }
            // A null header yields null. Any other subtype falls back to a basic header that uses
            // only the title declared on the header type itself.
            null -> null
            else -> {
                ContentFeedScreen.Header.Basic(
                    title = header.title
                )
            }
        }
    }

    /**
     * offersLocked is copied as is. A missing screen or screen fragment reaches mapScreen as null
     * through the plain let, which gives a null contentFeedScreen.
     */
    fun mapScreenResponse(deepLinkManager: DeepLinkManager, data: GetContentFeedScreenQuery.Data): ContentFeedScreenResponse {
        return ContentFeedScreenResponse(
            offersLocked = data.offersLocked,
            contentFeedScreen = data.contentFeedScreen
                ?.fragments?.contentFeedScreenDetails
                .let { responseDetails ->
                    mapScreen(deepLinkManager, responseDetails)
                }
        )
    }

    /**
     * A null item or an unknown subtype yields null. Icon items require an icon image fragment but
     * may lack an action, and text items also carry a title.
     */
    fun mapNavBarItem(deepLinkManager: DeepLinkManager, navBarItem: ContentFeedScreenData.NavBarItem?): ContentFeedScreen.NavBarItem? {
        return navBarItem?.let {
            when (navBarItem) {
                is AsNavBarItemIcon -> {
                    ContentFeedScreen.NavBarItem.Icon(
                        accessibilityTitle = navBarItem.accessibilityTitle,
                        action = UrlActionMapper.createUrlActionOrNull(
                            deepLinkManager,
                            navBarItem.action?.fragments?.urlActionDetails
                        ),
                        badge = navBarItem.badge,
                        icon = Base64ImageMapper.toBase64Image(navBarItem.icon.fragments.base64ImageDetails)
                    )
                }

                is AsNavBarItemText -> {
                    ContentFeedScreen.NavBarItem.Text(
                        action = UrlActionMapper.createUrlActionOrNull(
                            deepLinkManager,
                            navBarItem.action?.fragments?.urlActionDetails
                        ),
                        badge = navBarItem.badge,
                        title = navBarItem.title
                    )
                }

                else -> null
            }
        }
    }

    /**
     * A subtitle view maps an optional action and an optional right icon. A title view carries
     * only its dynamic title and program-name flag. Null or any other subtype gives null.
     */
    fun mapNavBarTitleView(
        deepLinkManager: DeepLinkManager,
        titleView: ContentFeedScreenData.NavBarTitleView?
    ): NavBarTitleView? {
        return titleView?.let {
            when (titleView) {
                is AsNavBarTitleViewSubtitle ->
                    NavBarTitleView.Subtitle(
                        dynamicSubtitle = titleView.dynamicSubtitle,
                        action = UrlActionMapper.createUrlActionOrNull(
                            deepLinkManager,
                            titleView.subtitleAction?.fragments?.urlActionDetails
                        ),
                        icon = Base64ImageMapper.toBase64ImageOrNull(titleView.subtitleRightIcon?.fragments?.base64ImageDetails),
                        title = titleView.title,
                        isUseProgramNameForSubtitle = titleView.isUseProgramNameForSubtitle
                    )

                is AsNavBarTitleViewTitle ->
                    ContentFeedScreen.NavBarTitleView.Title(
                        dynamicTitle = titleView.dynamicTitle,
                        isUseProgramNameForTitle = titleView.isUseProgramNameForTitle
                    )

                else -> null
            }
        }
    }
}
