/*
 * Holds an alert's optional title, message, button texts and skip flag, all null by default.
 */
package com.galratra.android.plugins

import androidx.annotation.Keep

@Keep
data class Alert(
    val title: String? = null,
    val message: String? = null,
    val confirmText: String? = null,
    val cancelText: String? = null,
    val skipFlag: String? = null
)
