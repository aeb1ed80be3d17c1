/*
 * Adds no members to SelraTorMetaFull, only a shared timestamp format with numeric zone offset and
 * three punch type names.
 */
package com.galratra.android.selrator.model

import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Locale

@Keep
class OnlineMeta : SelraTorMetaFull() {

    companion object {
        val metaDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
        val punchTypes = arrayOf("punch", "clockin", "clockout")
    }
}
