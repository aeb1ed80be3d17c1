/*
 * Lists three punch modes: none, offline and online.
 */
package com.galratra.android.selrator;

public enum PunchMode {
    NONE,
    OFFLINE,
    ONLINE
}
