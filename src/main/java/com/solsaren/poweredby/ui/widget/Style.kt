/*
 * Widget layout styles, each a singleton carrying an integer attribute value and sharing a limit
 * of three items.
 */
package com.solsaren.poweredby.ui.widget

sealed class Style {
    internal abstract val attrValue: Int
    internal val maxItems = 3

    object Grid : Style() {
        override val attrValue: Int = 0
    }
    object VerticalList : Style() {
        override val attrValue: Int = 1
    }
    object HorizontalList : Style() {
        override val attrValue: Int = 2
    }
}
