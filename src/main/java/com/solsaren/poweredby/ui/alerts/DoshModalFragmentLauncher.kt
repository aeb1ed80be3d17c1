package com.solsaren.poweredby.ui.alerts

/**
 * An activity that shows alert modals itself, rather than through the navigation graph.
 */
internal interface DoshModalFragmentLauncher {
    fun show(fragment: DoshAlertModalFragment)
}
