/*
 * Gathers six R.dimen ids into constants. Each value is an id, so read the size through Resources,
 * for example with getDimensionPixelSize, rather than using the int as a length.
 */
package com.solsaren.poweredby;

/**
 * The dimen resources the offers SDK reads under this holder's names.
 */
public final class DimenResources {
    private DimenResources() {
    }

    public static final int autoSizeMaxText = R.dimen.autoSizeMaxText;
    public static final int autoSizeMinText = R.dimen.autoSizeMinText;
    public static final int feedHorizontalMargin = R.dimen.feedHorizontalMargin;
    public static final int logoCornerRadius = R.dimen.logoCornerRadius;
    public static final int mapHeight = R.dimen.mapHeight;
    public static final int segmentedControllerCornerRadius = R.dimen.segmentedControllerCornerRadius;
}
