/*
 * Gives the offers SDK view ids from R.id under names identical to the id names. Values are copied
 * once when the class initializes, and the class can't be instantiated. Generic names such as
 * title, message and subtitle can appear in many layouts. findViewById returns the first match
 * within the view it searches, so callers must search the right subtree.
 */
package com.solsaren.poweredby;

/**
 * The id resources the offers SDK reads under this holder's names.
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int actionButton = R.id.actionButton;
    public static final int backButton = R.id.backButton;
    public static final int brandDetailHeaderView = R.id.brandDetailHeaderView;
    public static final int cancelButtonText = R.id.cancelButtonText;
    public static final int cancelCard = R.id.cancelCard;
    public static final int cancelLayout = R.id.cancelLayout;
    public static final int card_type_action = R.id.card_type_action;
    public static final int card_type_title = R.id.card_type_title;
    public static final int child_feed_navigation_bar = R.id.child_feed_navigation_bar;
    public static final int errorLayout = R.id.errorLayout;
    public static final int errorMessageTextView = R.id.errorMessageTextView;
    public static final int feed_container = R.id.feed_container;
    public static final int headerDivider = R.id.headerDivider;
    /**
     * message, like title and subtitle, is a plain id that several layouts can share.
     */
    public static final int message = R.id.message;
    public static final int participatingLocationsView = R.id.participatingLocationsView;
    public static final int settings_navigation_bar = R.id.settings_navigation_bar;
    public static final int settings_recycler_view = R.id.settings_recycler_view;
    public static final int subtitle = R.id.subtitle;
    public static final int supported_cards_list = R.id.supported_cards_list;
    public static final int supported_cards_text = R.id.supported_cards_text;
    public static final int title = R.id.title;
    public static final int titleTextView = R.id.titleTextView;
    public static final int toolbarShadow = R.id.toolbarShadow;
}
