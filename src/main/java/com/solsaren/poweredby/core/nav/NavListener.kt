package com.solsaren.poweredby.core.nav

/**
 * A navigation event listener that will be notified when
 * the current destination changes.
 */
fun interface NavListener {
    /**
     * Called upon navigation completion
     *
     * @param id the destination id
     * @param label the destination label
     * @param nextDestination the destination to go to next, if any
     */
    fun onDestinationChanged(id: Int, label: String?, nextDestination: Destination?)
}
