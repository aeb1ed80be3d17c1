/*
 * Builds each attestation view model around the LocalizationManager this factory holds.
 */
package com.galratra.android.selrator.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import localization.LocalizationManager

/**
 * Builds the AttestationViewModel of the attestation screen (SelraTorModule.createAttestationViewModel).
 */
class SelraTorViewModelFactory(
        private val localizationManager: LocalizationManager
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Whatever class is asked for, this returns an AttestationViewModel; the unchecked cast fails
     * only later, where the caller uses it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AttestationViewModel(localizationManager) as T
    }
}
