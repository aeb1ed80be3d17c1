/*
 * Hides the swipe-refresh indicator and asks the presenter to refresh punch state.
 */
package com.galratra.android.selrator.ui

internal fun SelraTorFragment.refreshStopCoroutine() {
    binding.swipeRefresh.isRefreshing = false
    presenter.refreshPunchState()
}
