/*
 * A second holder of R.id values under their exact id names, used for the widget views. These ids
 * share one namespace with ViewIds; they are only split across two classes.
 */
package com.solsaren.poweredby;

/**
 * The id resources the offers SDK reads under this holder's names.
 */
public final class WidgetIds {
    private WidgetIds() {
    }

    public static final int badgeView = R.id.badgeView;
    public static final int iconView = R.id.iconView;
    public static final int itemText_bottom = R.id.itemText_bottom;
    public static final int navContainer_center = R.id.navContainer_center;
    public static final int navContainer_right = R.id.navContainer_right;
    public static final int subtitleIcon = R.id.subtitleIcon;
    public static final int text = R.id.text;
    public static final int titleTV = R.id.titleTV;
}
