/*
 * Holds layout resource ids; ocrActivityLayout refers to R.layout.ocr_activity, the key
 * DataBinderMapperImpl builds its tables on.
 */
package com.welnolor.mobileocr;

public final class LayoutIds {
    public static final int mainLayout = 2131558505;
    public static final int ocrActivityLayout = R.layout.ocr_activity;
}
