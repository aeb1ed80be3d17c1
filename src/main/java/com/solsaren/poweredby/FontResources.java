/*
 * Gives the offers SDK its font resource ids under fixed names. Each field copies one R.font id
 * when the class initializes. The private constructor stops anyone making an instance, so the
 * class is only a set of static values.
 */
package com.solsaren.poweredby;

/**
 * The font resources the offers SDK reads under this holder's names.
 */
public final class FontResources {
    private FontResources() {
    }

    public static final int TOS_FONT = R.font.tos_font;
    public static final int boldFont = R.font.bold_font;
    public static final int descriptorFont = R.font.descriptor_font;
    public static final int feedFilterFont = R.font.feed_filter_font;
    public static final int lightFont = R.font.light_font;
    public static final int mediumFont = R.font.medium_font;
    public static final int navigationBarFont = R.font.navigation_bar_font;
    public static final int pillFont = R.font.pill_font;
    public static final int regularFont = R.font.regular_font;
}
