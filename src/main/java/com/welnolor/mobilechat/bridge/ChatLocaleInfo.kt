/*
 * Describes where localized text comes from: a token key with a fallback string (RES_STR), a token
 * key with a fallback resource id (RES_ID), or the device locale (DEVICE) with neither set.
 */
package com.welnolor.mobilechat.bridge

class ChatLocaleInfo {

    /**
     * Reading this or fallbackString before a constructor has set it throws, which is why toString
     * checks isInitialized.
     */
    lateinit var tokenKey : String
    /**
     * Stays -1 unless the RES_ID constructor supplies an id.
     */
    var fallbackResId: Int = -1
    lateinit var fallbackString: String
    var type = -1

    constructor(tokenKey: String, fallbackString: String) {
        this.tokenKey = tokenKey
        this.fallbackString = fallbackString
        type = RES_STR
    }

    constructor(tokenKey: String, fallbackResId: Int) {
        this.tokenKey = tokenKey
        this.fallbackResId = fallbackResId
        type = RES_ID
    }

    constructor() : super() {
        type = DEVICE
    }

    override fun toString(): String {
        return "ChatLocaleInfo(tokenKey=${if (this::tokenKey.isInitialized) tokenKey else null}, fallbackResId=$fallbackResId, fallbackString=${if (this::fallbackString.isInitialized) fallbackString else null}, type=$type)"
    }

    companion object {
        var RES_ID = 1
        var RES_STR = 2
        var DEVICE = 0
    }
}
