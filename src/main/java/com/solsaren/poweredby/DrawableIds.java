/*
 * Gathers R.drawable ids of this package into public static int constants. Most field names are
 * camelCase or upper-case, while the drawables they point at are snake_case: avatarPlaceholder
 * holds R.drawable.avatar_placeholder and FADE_GRADIENT holds R.drawable.fade_gradient. Each value
 * is an id to pass to something like ContextCompat.getDrawable, not a drawable.
 */
package com.solsaren.poweredby;

/**
 * The drawable resources the offers SDK reads under this holder's names.
 */
public final class DrawableIds {
    /**
     * Private and empty; the class only holds ids and is never instantiated.
     */
    private DrawableIds() {
    }

    /**
     * Upper-case fields, like the camelCase ones below, are bound to snake_case files. Renaming a
     * drawable file changes its R name, and this line must be updated to match.
     */
    public static final int FADE_GRADIENT = R.drawable.fade_gradient;
    public static final int SHADOW_GRADIENT = R.drawable.shadow_gradient;
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int backButton = R.drawable.back_button;
    public static final int backIcon = R.drawable.back_icon;
    /**
     * The check drawables come as three separate ids: error, success and warning.
     */
    public static final int checkError = R.drawable.check_error;
    public static final int checkSuccess = R.drawable.check_success;
    public static final int checkWarning = R.drawable.check_warning;
    public static final int completedLock = R.drawable.completed_lock;
    public static final int completedRewardBg = R.drawable.completed_reward_bg;
    public static final int completedRewardIcon = R.drawable.completed_reward_icon;
    public static final int completedShareIcon = R.drawable.completed_share_icon;
    public static final int completedStartIcon = R.drawable.completed_start_icon;
    public static final int completedTransactIcon = R.drawable.completed_transact_icon;
    public static final int defaultCompletedBg = R.drawable.default_completed_bg;
    public static final int emptyStateImage = R.drawable.empty_state_image;
    public static final int errorAlertIcon = R.drawable.error_alert_icon;
    public static final int heartDefault = R.drawable.heart_default;
    public static final int heartHighlighted = R.drawable.heart_highlighted;
    public static final int homeAsUpIndicator = R.drawable.home_as_up_indicator;
    /**
     * A few fields keep the resource's own snake_case name: this one, navigation_left_icon and
     * placeholder_logo.
     */
    public static final int ic_exclamation_mark_24dp = R.drawable.ic_exclamation_mark_24dp;
    public static final int lockedBg = R.drawable.locked_bg;
    public static final int lockedLock = R.drawable.locked_lock;
    public static final int lockedRewardIcon = R.drawable.locked_reward_icon;
    public static final int lockedShareIcon = R.drawable.locked_share_icon;
    public static final int lockedTransactIcon = R.drawable.locked_transact_icon;
    public static final int logoCircleBackground = R.drawable.logo_circle_background;
    public static final int logoCircleFailedBackground = R.drawable.logo_circle_failed_background;
    public static final int logoRectangleBackground = R.drawable.logo_rectangle_background;
    public static final int logoRectangleFailedBackground = R.drawable.logo_rectangle_failed_background;
    public static final int mapLogoRectangleBackground = R.drawable.map_logo_rectangle_background;
    public static final int navBackIcon = R.drawable.nav_back_icon;
    public static final int navBarBackIcon = R.drawable.nav_bar_back_icon;
    public static final int navigation_left_icon = R.drawable.navigation_left_icon;
    public static final int placeholderImage = R.drawable.placeholder_image;
    public static final int placeholder_logo = R.drawable.placeholder_logo;
    /**
     * Locked, unlocked and completed variants are separate drawables, and each state's id here
     * points at its own file.
     */
    public static final int unlockedBg = R.drawable.unlocked_bg;
    public static final int unlockedRewardIcon = R.drawable.unlocked_reward_icon;
    public static final int unlockedShareIcon = R.drawable.unlocked_share_icon;
    public static final int unlockedStartIcon = R.drawable.unlocked_start_icon;
    public static final int unlockedTransactIcon = R.drawable.unlocked_transact_icon;
}
