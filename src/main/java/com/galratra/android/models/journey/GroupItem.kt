/*
 * An Item that adds a mutable list of controls to display, starting empty.
 */
package com.galratra.android.models.journey

class GroupItem(
        identifier: String,
        title: String,
        titleToken: String,
        val controlsToDisplay: MutableList<ControlsToDisplay> = mutableListOf()
) : Item(identifier, title, titleToken)
