/*
 * Lists two connection kinds; MOBILE has ordinal 0, WIFI ordinal 1.
 */
package com.galratra.android.models.networking;

public enum ConnectionTypes {

    MOBILE, WIFI

}
