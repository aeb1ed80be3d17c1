/*
 * Carries the host app's version and chat library version, plus an optional display name and build
 * number. The companion declares string tag constants, but nothing in this class reads them or the
 * Key enum.
 */
package com.welnolor.mobilechat.bridge

class ChatAppInfo {

    enum class Key {
        APP_VERSION, CHAT_LIB_VERSION, DISPLAY_NAME
    }

    /**
     * Empty-string defaults mean that any field the chosen constructor skips stays non-null and
     * empty.
     */
    var displayName = ""
    var buildNumStr = ""
    var appVersionStr = ""

    var chatLibVersionStr = ""

    constructor(appVersion: String, chatLibVersion: String) {
        appVersionStr = appVersion
        chatLibVersionStr = chatLibVersion
    }

    constructor(appVersion: String, chatLibVersion: String, displayName: String) {
        appVersionStr = appVersion
        chatLibVersionStr = chatLibVersion
        this.displayName = displayName
    }

    /**
     * This is the only constructor that sets buildNumStr; the other two leave it empty.
     */
    constructor(
        appVersion: String, chatLibVersion: String,
        displayName: String, buildNumStr: String
    ) {
        appVersionStr = appVersion
        chatLibVersionStr = chatLibVersion
        this.displayName = displayName
        this.buildNumStr = buildNumStr
    }

    companion object {

        const val TAG_CHAT_PROFILE_OVERRIDE = "chatProfileOverride"
        const val TAG_CHAT_LABEL_OVERRIDE = "chatLabelOverride"
        const val TAG_CHAT_WORKSPACENAME_OVERRIDE = "chatWorkspacenameOverride"
        const val TAG_CHAT_WORKSPACEID_OVERRIDE = "chatWorkspaceidOverride"

        const val TAG_CHAT_SURVEY_DURATION = "chatSurveyDuration"

        const val CHAT_TALKBACK_ANNOUNCE = "chatTalkbackAnnounce"
    }
}
