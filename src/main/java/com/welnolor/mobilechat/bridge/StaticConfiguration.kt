/*
 * Enum-keyed map of chat texts and settings with a chainable setter.
 */
package com.welnolor.mobilechat.bridge

class StaticConfiguration : HashMap<StaticConfiguration.Key, String>() {
    enum class Key {
        SURVEY_FREQUENCY_COUNT,
        AVA_GREETING_TEXT,
        WAITING_ROOM_TITLE_TEXT,
        WAITING_ROOM_QUEUE_POSITION_TEXT,
        WAITING_ROOM_WHILE_YOU_WAIT,
        GREETINGS_NO_NAME_TEXT,
        GREETINGS_NAME_TEXT,
        GREETINGS_INTRODUCTION,
        WAITING_ROOM_QUEUE_SINGULAR_TEXT
    }

    fun addConfigurationValue(key: Key, value: String?): StaticConfiguration {

        // A null value removes the key instead of storing it, so values added this way are never
        // null.
        when (value) {
            null -> remove(key)
            else -> put(key, value)
        }

        return this
    }

    fun getConfigurationForKey(key: Key): String? {
        return this[key]
    }


    /**
     * Returns default only when the key is absent. A key that is present yields its stored value.
     */
    fun getConfigurationForKey(key: Key, default: String): String? {
        return if (!containsKey(key)) default else this[key]
    }
}
