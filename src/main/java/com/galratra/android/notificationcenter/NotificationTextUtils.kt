/*
 * Module-internal extension returning the string's SHA-256 hash from app.util2.sha256.
 */
package com.galratra.android.notificationcenter

internal fun String.sha256Hash(): String {
    return app.util2.sha256(this)
}
