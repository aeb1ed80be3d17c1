/*
 * Static logging facade that forwards each tagged message, with a level, to the AbstractDelegate
 * given to the ChatLog constructor. A ChatLog must be constructed before any static call, or
 * reading the lateinit instance throws UninitializedPropertyAccessException.
 */
package com.welnolor.mobilechat.utils

import com.welnolor.mobilechat.ADPChat
import com.welnolor.mobilechat.bridge.AbstractDelegate

class ChatLog(var abstractDelegate: AbstractDelegate) {

    init {
        // Each new ChatLog overwrites the shared delegate, so the most recently constructed one
        // receives all later static log calls.
        instance = abstractDelegate
    }

    companion object {
        lateinit var instance: AbstractDelegate

        @JvmStatic
        fun d(tag: String, msg: String) {
            instance.log(ADPChat.LogLevel.D, tag, msg)
        }

        @JvmStatic
        fun e(tag: String, msg: String) {
            instance.log(ADPChat.LogLevel.E, tag, msg)
        }

        @JvmStatic
        fun i(tag: String, msg: String) {
            instance.log(ADPChat.LogLevel.I, tag, msg)
        }

        @JvmStatic
        fun v(tag: String, msg: String) {
            instance.log(ADPChat.LogLevel.I, tag, msg)
        }

        @JvmStatic
        fun w(tag: String, msg: String) {
            instance.log(ADPChat.LogLevel.W, tag, msg)
        }
    }

}
