/*
 * Returns the host activity's default view-model factory, so favorites view models are built as
 * the activity's are; requireActivity throws if the fragment is detached.
 */
package com.solsaren.poweredby.ui.brand

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FavoritesViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val fragmentActivity: ComponentActivity = fragment.requireActivity()
        return fragmentActivity.defaultViewModelProviderFactory
    }
}
