/*
 * Holds one analytics entry, either a message alone or a message with a numeric value. The
 * constructor called sets type to TYPE_STRING or TYPE_LONG so readers know which form it is.
 */
package com.welnolor.mobilechat.bridge

class ChatAnalyticsInfo {

    var message: String? = null
    var type: Int
    var value: Long? = null

    constructor(message: String?) {
        this.message = message
        type = TYPE_STRING
    }

    constructor(message: String?, value: Long?) {
        this.message = message
        this.value = value
        type = TYPE_LONG
    }

    override fun toString(): String {
        return "ChatAnalyticsInfo(type=$type,  message=$message, value=$value)"
    }

    companion object {
        /**
         * These tags are var, so reassigning them changes the type stored by later constructions.
         */
        var TYPE_LONG = 0
        var TYPE_STRING = 1
    }
}
