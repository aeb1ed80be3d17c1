/*
 * Sealed DashboardConfig subtype grouping the Enabled and Forced singleton modes.
 */
package app.indexed

sealed class DashboardMode : DashboardConfig() {
    object Enabled : DashboardMode()
    object Forced : DashboardMode()
}
