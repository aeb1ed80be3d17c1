package dosh.core.model

/**
 * Where the link-card flow was started from; the link-card screen gets it as its navigation
 * argument.
 */
enum class CardLinkContext {
    NORMAL
}
