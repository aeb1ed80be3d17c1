package dosh.core.model.feed

/**
 * The answer to a feed-screen request: the screen (null when the server sent none) and whether
 * the user's offers are locked.
 */
data class ContentFeedScreenResponse(
    val offersLocked: Boolean?,
    val contentFeedScreen: ContentFeedScreen?
)
