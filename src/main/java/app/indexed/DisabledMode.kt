/*
 * Sealed DashboardConfig subtype whose only mode is the Disabled singleton.
 */
package app.indexed

sealed class DisabledMode : DashboardConfig() {
    object Disabled : DisabledMode()
}
