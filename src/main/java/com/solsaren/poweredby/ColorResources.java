/*
 * Gathers R.color ids of this package into public static int fields, each holding the same id as
 * the R entry it is set from. A value is a resource id, not an ARGB color, so it must be resolved
 * through a Context's Resources, for example with ContextCompat.getColor, before it is used to
 * paint. Field names repeat the R names exactly, including upper-case ones such as LINK_COLOR.
 */
package com.solsaren.poweredby;

/**
 * The color resources the offers SDK reads under this holder's names.
 */
public final class ColorResources {
    /**
     * Private and empty, so the holder is never instantiated; it serves only as a namespace for
     * the ids.
     */
    private ColorResources() {
    }

    /**
     * Upper-case fields point at upper-case R entries of the same name. Renaming a color resource
     * means renaming it here too, or this line stops compiling.
     */
    public static final int LINK_COLOR = R.color.LINK_COLOR;
    public static final int TRANSPARENT = R.color.TRANSPARENT;
    public static final int WHITE = R.color.WHITE;
    public static final int accent = R.color.accent;
    public static final int actionButton = R.color.actionButton;
    public static final int actionButtonFallback = R.color.actionButtonFallback;
    public static final int alertToastBody = R.color.alertToastBody;
    public static final int alertToastTitle = R.color.alertToastTitle;
    public static final int backButtonColor = R.color.backButtonColor;
    public static final int backgroundColor = R.color.backgroundColor;
    public static final int badgeColor = R.color.badgeColor;
    public static final int bannerImageTint = R.color.bannerImageTint;
    public static final int blackColor = R.color.blackColor;
    /**
     * Each field ending in Default is bound to its own R entry, separate from the unsuffixed one
     * above it. Nothing here ties the two, so overriding one resource leaves the other unchanged.
     */
    public static final int blackColorDefault = R.color.blackColorDefault;
    public static final int brand_blue = R.color.brand_blue;
    public static final int colorsBackground = R.color.colorsBackground;
    public static final int completedRewardTextColor = R.color.completedRewardTextColor;
    public static final int darkGrayColor = R.color.darkGrayColor;
    public static final int darkGrayColorDefault = R.color.darkGrayColorDefault;
    public static final int darkText = R.color.darkText;
    /**
     * The default-prefixed ids are likewise separate entries from accent, actionButton and
     * backgroundColor.
     */
    public static final int defaultAccent = R.color.defaultAccent;
    public static final int defaultActionButton = R.color.defaultActionButton;
    public static final int defaultBackgroundColor = R.color.defaultBackgroundColor;
    public static final int dotSelectedDefault = R.color.dotSelectedDefault;
    public static final int feedFilterText = R.color.feedFilterText;
    public static final int feedFilterTintChecked = R.color.feedFilterTintChecked;
    public static final int feedFilterTintUnchecked = R.color.feedFilterTintUnchecked;
    public static final int headerColor = R.color.headerColor;
    public static final int headerColorDefault = R.color.headerColorDefault;
    public static final int interactiveColor = R.color.interactiveColor;
    public static final int interactiveColorDefault = R.color.interactiveColorDefault;
    public static final int lightGrayColor = R.color.lightGrayColor;
    public static final int lightGrayColorDefault = R.color.lightGrayColorDefault;
    public static final int lockedRewardTextColor = R.color.lockedRewardTextColor;
    public static final int lockedTitleTextColor = R.color.lockedTitleTextColor;
    public static final int mediumGrayColor = R.color.mediumGrayColor;
    public static final int mediumGrayColorDefault = R.color.mediumGrayColorDefault;
    public static final int neutral = R.color.neutral;
    public static final int pillDarkPurple = R.color.pillDarkPurple;
    /**
     * pillDarkPurpleText is its own entry, not derived from pillDarkPurple.
     */
    public static final int pillDarkPurpleText = R.color.pillDarkPurpleText;
    public static final int pillDefault = R.color.pillDefault;
    public static final int pillGreen = R.color.pillGreen;
    public static final int pillPink = R.color.pillPink;
    public static final int positive = R.color.positive;
    public static final int primaryColor = R.color.primaryColor;
    public static final int primaryColorDefault = R.color.primaryColorDefault;
    public static final int refreshIndicator = R.color.refreshIndicator;
    public static final int searchHintColor = R.color.searchHintColor;
    /**
     * The selected and unselected states use two separate ids.
     */
    public static final int segmentedControllerSelected = R.color.segmentedControllerSelected;
    public static final int segmentedControllerUnselected = R.color.segmentedControllerUnselected;
    public static final int tintColor = R.color.tintColor;
    public static final int toastDarkThemeBackground = R.color.toastDarkThemeBackground;
    public static final int toastLight = R.color.toastLight;
    public static final int toastLightThemeText = R.color.toastLightThemeText;
    public static final int unlockedRewardTextColor = R.color.unlockedRewardTextColor;
}
