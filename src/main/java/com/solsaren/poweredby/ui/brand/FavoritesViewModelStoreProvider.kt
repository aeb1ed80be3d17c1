/*
 * Returns the host activity's view-model store, so favorites view models are scoped to the
 * activity and not to this fragment; throws when the fragment is detached.
 */
package com.solsaren.poweredby.ui.brand

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FavoritesViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val fragmentActivity: ComponentActivity = fragment.requireActivity()
        return fragmentActivity.viewModelStore
    }
}
