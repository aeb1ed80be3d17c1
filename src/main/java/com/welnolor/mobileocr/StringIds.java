/*
 * Holds a single string resource id as a plain int constant.
 */
package com.welnolor.mobileocr;

public final class StringIds {
    public static final int appStringId = 2131689474;
}
