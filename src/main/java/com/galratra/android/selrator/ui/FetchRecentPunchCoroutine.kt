/*
 * Asks the presenter whether unsynced punches exist and returns that answer.
 */
package com.galratra.android.selrator.ui

internal suspend fun SelraTorFragment.fetchRecentPunchCoroutine(): Boolean {
    return presenter.hasUnsyncedPunches()
}
