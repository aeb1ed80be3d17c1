/*
 * Optional link and version pair for an OLP client; both are null when absent.
 */
package com.galratra.android.remoteconfig

import androidx.annotation.Keep

@Keep
data class OLPClientUrl(
    val href: String? = null,
    val version: String? = null
)
