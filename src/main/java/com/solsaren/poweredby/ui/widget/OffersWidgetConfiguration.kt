package com.solsaren.poweredby.ui.widget

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes

/**
 * Animation ids may name an animator or a view animation resource; null means none.
 */
internal data class OffersWidgetConfiguration(
    val style: Style,
    val id: String = "main-widget-id",
    @AnimatorRes @AnimRes val enterAnimationId: Int? = null,
    @AnimatorRes @AnimRes var exitAnimationId: Int? = null
)
