/*
 * Gives the offers SDK the DotsIndicator styleable under fixed names. DotsIndicator is the int
 * array of attribute ids passed to obtainStyledAttributes. Each DotsIndicator_* int is an index
 * into the TypedArray that call returns, e.g. reading DotsIndicator_dotSize there gives the dot
 * size attribute.
 */
package com.solsaren.poweredby;

/**
 * The styleable arrays and indexes the offers SDK reads under this holder's names.
 */
public final class StyleableResources {
    private StyleableResources() {
    }

    /**
     * The array and the indexes below belong together: an index is only meaningful in a TypedArray
     * built from this same array.
     */
    public static final int[] DotsIndicator = R.styleable.DotsIndicator;
    public static final int DotsIndicator_dotBgColor = R.styleable.DotsIndicator_dotBgColor;
    public static final int DotsIndicator_dotCornerRadius = R.styleable.DotsIndicator_dotCornerRadius;
    public static final int DotsIndicator_dotSelectedColor = R.styleable.DotsIndicator_dotSelectedColor;
    public static final int DotsIndicator_dotSize = R.styleable.DotsIndicator_dotSize;
    public static final int DotsIndicator_dotSpacing = R.styleable.DotsIndicator_dotSpacing;
    public static final int DotsIndicator_dotWidthFactor = R.styleable.DotsIndicator_dotWidthFactor;
}
