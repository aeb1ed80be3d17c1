/*
 * Contract through which chat code reports lifecycle actions and parameter updates.
 * onUpdateChatParams pairs a Key with an untyped value, so receivers must cast the value according
 * to the key.
 */
package com.welnolor.mobilechat.bridge

interface ChatEventCallback {

    fun onChatStatusChanged(eventCallback: Action?)
    fun onUpdateChatParams(paramKey: Key?, value: Any?)

    enum class Key {
        FIRST_MESSAGE_RECEIVED, CALL_CENTER_OPEN, IS_CHAT_STARTED, START_TIME_MILLIS, WAIT_EVENT, AGENT_REPLIED, MINIMIZED, HAS_NOTIFICATION,
        TIME_CONNECTED_TO_AGENT, REACTIVE_EMIT_EVENT, FIREBASE_LOG
    }

    enum class Action {
        START, INIT, END, RESUMED,
        REPORT_WAIT_TIME,
        REPORT_CRASHLYTICS
    }
}
