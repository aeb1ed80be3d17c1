/*
 * Holds one parsed navigation journey: its deeplink list, the root controller read from the JSON
 * key NavigationController, and optional definitions.
 */
package com.galratra.android.models.journey.controllers

import com.galratra.android.models.journey.Deeplink
import com.galratra.android.models.journey.Definitions
import com.google.gson.annotations.SerializedName

data class NavigationJourney(
    val deeplinks: List<Deeplink>,

    @SerializedName("NavigationController")
    val navigationController: NavigationController,

    val definitions: Definitions?
)
