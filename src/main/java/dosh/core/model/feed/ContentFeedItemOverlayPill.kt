/*
 * Holds an overlay pill's title and optional icon image.
 */
package dosh.core.model.feed

import dosh.core.model.Image

data class ContentFeedItemOverlayPill(
    val title: String,
    val iconUrl: Image?
)
