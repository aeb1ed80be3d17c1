package dosh.core.model.feed

/** What an inline header does when the feed scrolls under it. */
enum class InlineHeaderScrollEffect {
    NONE,
    SHADOW,
    FADE
}
