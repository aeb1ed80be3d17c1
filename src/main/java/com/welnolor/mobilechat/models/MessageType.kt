/*
 * Enumerates chat message kinds, each with a fixed integer code.
 */
package com.welnolor.mobilechat.models

enum class MessageType(val value: Int) {
    BASIC_INCOMING(0),
    BASIC_OUTGOING(1),
    ACTIVITY(2),
    TYPING(3),
    DEEPLINK(4),
    PICKER_SELECT(5),
    BUTTON_SELECT(6),
    IMAGE(7),
    CONTACT(8),
    /**
     * Here value and ordinal part: GREETING's ordinal is 9, its value 10.
     */
    GREETING(10),
    TABLE(11),
    DATETIME(12),
    SELECTION_LIST(13),
    RESPONSE_LABEL_ONLY(14),
    AGENT_INCOMING(15),
    CUSTOM_NOTICE(16),
    SELECTION_BOX_LIST(17),
    UNKNOWN(99)
}
