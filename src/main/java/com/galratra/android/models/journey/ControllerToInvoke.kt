/*
 * Wraps an optional Controller, which stays null unless one is assigned.
 */
package com.galratra.android.models.journey

import com.galratra.android.models.journey.controllers.Controller

data class ControllerToInvoke(
    var controller: Controller? = null
)
