/*
 * Holds the transfer action's URI, HTTP method and title, set when converting meta data.
 */
package com.galratra.android.selrator.model

import androidx.annotation.Keep

@Keep
data class SelraTorTransferData (
    var transferCreateUri: String = "",
    var transferHttpMethod: String = "",
    var transferTitle: String = ""
)
