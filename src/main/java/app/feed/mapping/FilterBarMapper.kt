/*
 * Converts a filter-bar inline header payload into ContentFeedFilterBar. toFilterBar walks each
 * show-by group and maps its cardinality through toSelectorMode. It converts that group's options
 * with toFilterOption, and applies the same option converter to the optional selected-options
 * list.
 */
package app.feed.mapping

import app.feed.ContentFeedInlineHeaderDetails
import app.feed.FilterBarSelectorOption
import dosh.core.model.feed.ContentFeedFilterBar
import dosh.schema.model.authed.type.Cardinality

internal object FilterBarMapper {

    private fun toFilterOption(details: FilterBarSelectorOption): ContentFeedFilterBar.Option {
        return ContentFeedFilterBar.Option(
            id = details.id(),
            selectorId = details.selectorId(),
            title = details.title(),
            isSelected = details.isSelected()
        )
    }

    /**
     * The when expression lists all three Cardinality values with no else branch, so adding a
     * value breaks compilation here. $UNKNOWN maps to null, which the caller treats as a signal to
     * drop the selector.
     */
    private fun toSelectorMode(mode: Cardinality): ContentFeedFilterBar.Selector.Mode? {
        return when (mode) {
            Cardinality.SINGLE -> ContentFeedFilterBar.Selector.Mode.SINGLE
            Cardinality.MULTIPLE -> ContentFeedFilterBar.Selector.Mode.MULTIPLE
            Cardinality.`$UNKNOWN` -> null
        }
    }

    /**
     * Selectors keep the order of showByOptions, minus unknown-mode entries. Every option of a
     * kept selector is mapped, and none are filtered. selectedOptions stays null when the payload
     * has none, rather than becoming an empty list.
     */
    fun toFilterBar(filterBar: ContentFeedInlineHeaderDetails.AsContentFeedInlineHeaderFilterBar): ContentFeedFilterBar {
        return ContentFeedFilterBar(
            selectors = filterBar.showByOptions
                .mapNotNull { showBy ->
                    // Selectors with an unknown mode are skipped
                    val mode = toSelectorMode(showBy.type) ?: return@mapNotNull null
                    ContentFeedFilterBar.Selector(
                        id = showBy.id,
                        title = showBy.title,
                        mode = mode,
                        options = showBy.options.map { option ->
                            toFilterOption(option.fragments.details)
                        }
                    )
                },
            selectedOptions = filterBar.selectedOptions?.map { item ->
                toFilterOption(item.fragments.details)
            },
            title = filterBar.title,
        )
    }
}
