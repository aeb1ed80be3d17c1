/*
 * Returns the host activity's default view-model factory, so view models are built the way the
 * activity builds its own; requireActivity throws if the fragment is detached.
 */
package com.solsaren.poweredby.ui.brand

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class BrandOffersListViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val fragmentActivity: ComponentActivity = fragment.requireActivity()
        return fragmentActivity.defaultViewModelProviderFactory
    }
}
