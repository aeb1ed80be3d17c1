/*
 * Reads the "MINIAPP_CONTROLLER" JSON key into a nullable field, null by default.
 */
package com.galratra.android.models.journey

import com.google.gson.annotations.SerializedName

data class Definitions(
    @SerializedName("MINIAPP_CONTROLLER")
    var miniappcontroller: MINIAPPCONTROLLER? = null
)
