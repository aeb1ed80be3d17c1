package com.galratra.android.notificationcenter

internal fun String.normalizeText(): String {
    // Despite the name, the result is app.util2.sha256 of the text, not cleaned-up text.
    return app.util2.sha256(this)
}
