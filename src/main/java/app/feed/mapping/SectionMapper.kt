/*
 * Converts a ContentSection payload into one of three Section variants. toSection picks the
 * builder from the payload's runtime subtype. Each builder copies the shared fields and runs the
 * same button, layout, fallback layout, content and analytics mappers. Only the standard builder
 * maps pill, title icon and title action, and only the timed builder parses an expiration through
 * the shared Joda-based parser.
 */
package app.feed.mapping

import app.feed.ContentSection
import app.mapping.ActionButtonMapper
import app.mapping.Base64ImageMapper
import app.mapping.UrlActionMapper
import app.time.timestamp.JodaTimestampParser
import app.time.timestamp.TimestampParser
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.Section

internal object SectionMapper {

    /**
     * The object holds one parser instance, which is reused for every timed section it maps.
     */
    private val expirationParser: TimestampParser = JodaTimestampParser()

    /**
     * Pill, titleIconBase64 and titleAction are always null for this variant. Analytics stays null
     * when the payload has none, and otherwise maps one entry per property.
     */
    private fun toDefaultSection(
        deepLinkManager: DeepLinkManager,
        data: ContentSection.GenericSection
    ): Section.Default {
        // The shared fields are mapped the same way in all three builders, so a change to one
        // shared mapping has to be repeated in each. fallbackLayout receives null when the payload
        // has no fallback fragment.
        return Section.Default(
            id = data.id(),
            title = data.title(),
            description = data.description(),
            actionButton = ActionButtonMapper.toActionButtonOrNull(
                deepLinkManager,
                data.button()?.fragments?.urlActionButtonDetails
            ),
            canFallbackToInterface = data.canFallbackToInterface(),
            layout = LayoutMapper.toLayout(data.layout()),
            fallbackLayout = LayoutMapper.toBasicDetails(data.fallbackLayout()?.fragments?.layoutBasicDetails),
            content = ContentMapper.toContent(
                deepLinkManager,
                data.content().fragments.contentSectionContentDetails
            ),
            analytics = data.analytics()?.map { AnalyticMapper.toAnalytic(it.fragments.analyticPropertyDetails) },
            shouldAutoScroll = data.shouldAutoScroll(),
            includeSeparator = data.includeSeparator(),
            pill = null,
            showsExpiredItems = data.showsExpiredItems(),
            titleIconBase64 = null,
            titleAction = null,
        )
    }

    /**
     * Only this builder fills pill, titleIconBase64 and titleAction. Each is reached through a
     * safe-call fragment chain, so an absent field reaches its mapper as null instead of throwing.
     */
    private fun toStandardSection(
        deepLinkManager: DeepLinkManager,
        data: ContentSection.StandardSection
    ): Section.Standard {
        return Section.Standard(
            id = data.id(),
            title = data.title(),
            description = data.description(),
            actionButton = ActionButtonMapper.toActionButtonOrNull(
                deepLinkManager,
                data.button()?.fragments?.urlActionButtonDetails
            ),
            canFallbackToInterface = data.canFallbackToInterface(),
            layout = LayoutMapper.toLayout(data.layout()),
            fallbackLayout = LayoutMapper.toBasicDetails(data.fallbackLayout()?.fragments?.layoutBasicDetails),
            content = ContentMapper.toContent(
                deepLinkManager,
                data.content().fragments.contentSectionContentDetails
            ),
            analytics = data.analytics()?.map { AnalyticMapper.toAnalytic(it.fragments.analyticPropertyDetails) },
            shouldAutoScroll = data.shouldAutoScroll(),
            includeSeparator = data.includeSeparator(),
            pill = ContentFeedSectionPillMapper.mapPill(
                data.pill()?.fragments?.pillDetails
            ),
            showsExpiredItems = data.showsExpiredItems(),
            titleIconBase64 = Base64ImageMapper.toBase64ImageOrNull(
                data.titleIconBase64()?.fragments?.base64ImageDetails
            ),
            titleAction = UrlActionMapper.createUrlActionOrNull(
                deepLinkManager,
                data.titleAction()?.fragments?.urlActionDetails
            ),
        )
    }

    /**
     * Adds an expiration produced by expirationParser. The raw value is passed to the parser
     * unchanged, so its accepted format and failure behaviour belong to the parser. The
     * standard-only fields stay null here.
     */
    private fun toTimedSection(
        deepLinkManager: DeepLinkManager,
        data: ContentSection.TimedSection
    ): Section.Timed {
        return Section.Timed(
            id = data.id(),
            title = data.title(),
            description = data.description(),
            actionButton = ActionButtonMapper.toActionButtonOrNull(
                deepLinkManager,
                data.button()?.fragments?.urlActionButtonDetails
            ),
            canFallbackToInterface = data.canFallbackToInterface(),
            layout = LayoutMapper.toLayout(data.layout()),
            fallbackLayout = LayoutMapper.toBasicDetails(data.fallbackLayout()?.fragments?.layoutBasicDetails),
            content = ContentMapper.toContent(
                deepLinkManager,
                data.content().fragments.contentSectionContentDetails
            ),
            analytics = data.analytics()?.map { AnalyticMapper.toAnalytic(it.fragments.analyticPropertyDetails) },
            shouldAutoScroll = data.shouldAutoScroll(),
            includeSeparator = data.includeSeparator(),
            expiration = expirationParser.parse(data.expiration()),
            pill = null,
            showsExpiredItems = data.showsExpiredItems(),
            titleIconBase64 = null,
            titleAction = null,
        )
    }

    /**
     * A null payload, or any ContentSection subtype other than these three, yields null instead of
     * a section.
     */
    fun toSection(deepLinkManager: DeepLinkManager, data: ContentSection?): Section? {
        return when (data) {
            is ContentSection.StandardSection -> toStandardSection(deepLinkManager, data)
            is ContentSection.TimedSection -> toTimedSection(deepLinkManager, data)
            is ContentSection.GenericSection -> toDefaultSection(deepLinkManager, data)
            else -> null
        }
    }
}
