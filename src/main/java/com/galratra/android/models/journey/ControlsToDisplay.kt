/*
 * Wraps an optional Control, which stays null unless one is assigned.
 */
package com.galratra.android.models.journey

data class ControlsToDisplay(
    var control: Control? = null
)
