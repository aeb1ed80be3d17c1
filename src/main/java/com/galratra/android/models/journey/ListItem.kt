/*
 * An Item that names the controller to invoke and adds optional display hints, a list of controls
 * and press-touch details.
 */
package com.galratra.android.models.journey

class ListItem(
        identifier: String,
        title: String,
        titleToken: String,
        val controllerToInvoke: ControllerToInvoke,

        val hideOnPhone: Boolean? = null,
        val hideOnTablet: Boolean? = null,
        val photoApi: PhotoApi? = null,
        val backgroundColorName: String? = null,
        val text: String? = null,
        val isDeselectable: Boolean = false,
        val controlsToDisplay: MutableList<ControlsToDisplay> = mutableListOf(),

        val pressTouchTitleToken: String? = null,
        val pressTouchSubTitle: String? = null,
        val pressTouchSubTitleToken: String? = null,
        val pressTouchIcon: PressTouchIcon? = null

) : Item(identifier, title, titleToken)
