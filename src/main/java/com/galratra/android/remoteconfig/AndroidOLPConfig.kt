/*
 * One client entry from the remote mobile config, with every field optional and defaulting to
 * null.
 */
package com.galratra.android.remoteconfig

import androidx.annotation.Keep

@Keep
data class AndroidOLPConfig(
    val environment: String? = null,
    val clientId: String? = null,
    val clientName: String? = null,
    val clientUrl: OLPClientUrl? = null
)
