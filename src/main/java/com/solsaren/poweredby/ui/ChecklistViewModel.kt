/*
 * Exposes checklist results to the UI as LiveData. runChecks asks a lazily built
 * ChecklistPresenter to refresh the checks, and each list it reports back replaces the value of
 * checks.
 */
package com.solsaren.poweredby.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solsaren.poweredby.PoweredByDosh
import com.solsaren.poweredby.checklist.ChecklistPresenter
import com.solsaren.poweredby.checklist.ThemeChecker
import dosh.core.redux.appstate.PoweredByAppState
import org.rekotlin.Store

class ChecklistViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Null when PoweredByDosh has no instance or no dependencies; it is read only once, when the
     * view model is created.
     */
    val store: Store<PoweredByAppState>? = PoweredByDosh.instance?.dependencies?.store

    /**
     * The presenter and its ThemeChecker are created on the first runChecks, using the application
     * context.
     */
    private val checklist: ChecklistPresenter by lazy {
        val themeChecker = ThemeChecker(getApplication<Application>())
        ChecklistPresenter(themeChecker = themeChecker)
    }

    private val _checks = MutableLiveData<List<Check>>()

    val checks: LiveData<List<Check>> = _checks

    fun runChecks() {
        // The value is set directly, and LiveData allows that only on the main thread, so the
        // presenter must call back there.
        checklist.updateChecks { checks -> _checks.value = checks }
    }
}
