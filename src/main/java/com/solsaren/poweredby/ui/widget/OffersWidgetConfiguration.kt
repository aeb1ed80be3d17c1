/*
 * Holds the internal widget settings, converts them to and from the external
 * DoshOffersWidgetConfiguration, and maps each Style to the matching LifecycleSpec widget style.
 */
package com.solsaren.poweredby.ui.widget

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import dosh.cae.spec.generated.LifecycleSpec

private const val MAX_WIDGET_ITEMS = 3
private const val WIDGET_ID: String = "main-widget-id"

internal data class OffersWidgetConfiguration(
    val style: Style,
    val id: String = WIDGET_ID,
    @AnimatorRes @AnimRes val enterAnimationId: Int? = null,
    @AnimatorRes @AnimRes var exitAnimationId: Int? = null
)

/**
 * The id is not carried across, so a round trip through the external form resets it to WIDGET_ID.
 */
internal fun OffersWidgetConfiguration.toExternalConfig(): DoshOffersWidgetConfiguration {
    return DoshOffersWidgetConfiguration().apply {
        style = this@toExternalConfig.style
        enterAnimationId = this@toExternalConfig.enterAnimationId
        exitAnimationId = this@toExternalConfig.exitAnimationId
    }
}

/**
 * style must be set on the external config; a null style throws NullPointerException here.
 */
internal fun DoshOffersWidgetConfiguration.toInternalConfig(): OffersWidgetConfiguration {
    return OffersWidgetConfiguration(
        style = this.style!!,
        enterAnimationId = this.enterAnimationId,
        exitAnimationId = this.exitAnimationId
    )
}

fun Style.toSpecWidgetStyle() = when (this) {
    is Style.HorizontalList -> LifecycleSpec.WidgetStyle.HORIZONTAL_LIST
    is Style.VerticalList -> LifecycleSpec.WidgetStyle.VERTICAL_LIST
    is Style.Grid -> LifecycleSpec.WidgetStyle.GRID
}
