/*
 * Builds each clock view model around the single PunchManager this factory was given.
 */
package com.galratra.android.selrator.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galratra.android.selrator.PunchManager

/**
 * Builds the SelraTorClockViewModel of the clock screen (SelraTorModule.createPunchStatusViewModel).
 */
class PunchStatusViewModelFactory(
        private val punchManager: PunchManager
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never read, and the cast to T is unchecked, so a wrong request fails only
     * where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SelraTorClockViewModel(punchManager) as T
    }
}
