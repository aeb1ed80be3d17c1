package com.solsaren.poweredby.ui.widget

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes

/**
 * The host's settings for an OffersWidget (OffersWidget.setConfiguration, showProgramEducation): the
 * style, which is required, and the optional enter and exit animations of the screens it opens.
 */
class DoshOffersWidgetConfiguration {
    var style: Style? = null
    @AnimatorRes @AnimRes var enterAnimationId: Int? = null
    @AnimatorRes @AnimRes var exitAnimationId: Int? = null

    /**
     * Without a style the widget cannot lay out its offers.
     */
    fun isInvalid(): Boolean = style == null
}
