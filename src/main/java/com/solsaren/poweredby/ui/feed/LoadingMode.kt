package com.solsaren.poweredby.ui.feed

/**
 * How the feed shows that it is loading: not at all, bouncing dots, or bouncing dots with a
 * message (the main feed, for a signed-in user).
 */
enum class LoadingMode {
    NOT_LOADING,
    LOADING_DOTS,
    LOADING_DOTS_MESSAGE
}
