package com.galratra.android.notificationcenter

internal fun String.normalizeText(): String {
    // Despite the name, the result is util.sha256 of the text, not cleaned-up text.
    return util.sha256(this)
}
