package dosh.cae.model

import java.util.Date

/**
 * The app and session context every CAE event carries: the install-wide session id and the
 * current foreground session's id and start.
 */
class CAEBaseEventProps(
    val appVersion: String,
    val applicationId: String,
    sdkVersion: String?,
    val sessionId: String,
    val foregroundId: String,
    val foregroundTs: Date,
    val timeZone: String,
    languages: List<String>?
) {
    val sdkVersion: String = sdkVersion ?: ""
    val languages: List<String> = languages ?: emptyList()
}
