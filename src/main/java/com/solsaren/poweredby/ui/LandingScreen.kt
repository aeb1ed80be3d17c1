package com.solsaren.poweredby.ui

/**
 * The screen the feed activity opens on.
 */
enum class LandingScreen {
    REWARDS_FEED, ACCOUNT_SUMMARY
}
