package com.solsaren.poweredby;

/**
 * Destinations of the feed's navigation graph (res/xml/poweredby_nav_graph.xml) that code navigates
 * to by id.
 */
public final class NavGraphActions {
    private NavGraphActions() {
    }

    /**
     * To the SDK's main content feed, in place of everything on the stack; PoweredByNavHostFragment
     * takes it on first creation with the feed's arguments.
     */
    public static final int contentFeedDestination = R.id.actionLaunchContentFeed;
}
