/*
 * Mutable request description with defaults of GET, empty strings and false flags.
 */
package com.galratra.android.models

data class RESTRequest(
        var headers:Map<String,String> = HashMap(),
        var baseURL:String = "",
        var body:String = "",
        var method:String = "GET",
        var uri:String = "",
        var isIndependent:Boolean = false,
        var isCacheByPassContainer:Boolean = false,
        var isCacheByPassHost:Boolean = false,
        var isFlushCookies:Boolean = false,
        var isLock:Boolean = false,
        var analyticsId:String? = null,
        var isBiometric:Boolean = false,
        var userId:String? = null,
        var authMode:String? = null,
        var biometricData:String? = null,
        var base64EncodedResponse:Boolean = false
) {
    val fullUrl
        get() = "$baseURL$uri"
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var memCacheKey: String = ""
}
