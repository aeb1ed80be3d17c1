/*
 * Returns the host activity's view-model store, so view models are scoped to the activity rather
 * than this fragment; throws when the fragment is detached.
 */
package com.solsaren.poweredby.ui.brand

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class BrandOffersListViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val fragmentActivity: ComponentActivity = fragment.requireActivity()
        return fragmentActivity.viewModelStore
    }
}
