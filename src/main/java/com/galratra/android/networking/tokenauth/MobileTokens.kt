/*
 * Collects token strings in a mutable list that starts empty and non-null.
 */
package com.galratra.android.networking.tokenauth

import androidx.annotation.Keep

@Keep
data class MobileTokens (
    var tokens : MutableList<String>
    = arrayListOf()
)
