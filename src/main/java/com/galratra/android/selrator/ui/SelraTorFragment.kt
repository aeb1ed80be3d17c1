package com.galratra.android.selrator.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class SelraTorFragment {
	inner class PunchDataLoader {
		suspend fun load() {
			// Both loads run concurrently, and the spinner is stopped only after both finish,
			// however slow either one is.
			awaitAll(
				fragmentScope.async {
					presenter.loadPunchState()
				},
				fragmentScope.async {
					presenter.hasUnsyncedPunches()
				}
			)

			withContext(Dispatchers.Main) {
				mBinding.swipeRefresh.isRefreshing = false
				presenter.refreshPunchState()
			}
			quickClockAnalytics.onPunchDataLoaded()
		}
	}
}
