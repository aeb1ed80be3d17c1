/*
 * Pairs a deeplink list with a SpringboardController, the latter mapped from the JSON key
 * SpringboardController.
 */
package com.galratra.android.models.journey

import com.galratra.android.models.journey.controllers.SpringboardController
import com.google.gson.annotations.SerializedName

data class SpringboardJourney(
    val deeplinks: List<Deeplink>,
    @SerializedName("SpringboardController")
    val springboardController: SpringboardController
)
