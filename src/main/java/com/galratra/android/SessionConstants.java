/*
 * Holds session constants: two session names, a false default flag, and a foreground event name
 * that, unlike the rest, is not final.
 */
package com.galratra.android;

public class SessionConstants {
    public static final String[] SESSION_NAMES = new String[]{"SMSESSION", "EMEASMSESSION"};
    public static final Boolean DEFAULT_FLAG = Boolean.FALSE;

    public static String foregroundEventName = "applicationDidEnterForeground";
}
