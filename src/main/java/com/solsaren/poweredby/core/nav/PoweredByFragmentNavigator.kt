package com.solsaren.poweredby.core.nav

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * The feed's fragment navigator: destinations are built by the SDK's fragment factory (the one in
 * FragmentManagerHolder, which passes each screen its dependencies), whatever factory the manager
 * has; without one, by the manager's own.
 */
@Navigator.Name("fragment")
class PoweredByFragmentNavigator(
    context: Context,
    private val manager: FragmentManager,
    containerId: Int
) : FragmentNavigator(context, manager, containerId) {

    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    override fun instantiateFragment(
        context: Context,
        fragmentManager: FragmentManager,
        className: String,
        args: Bundle?
    ): Fragment {
        val factory = FragmentManagerHolder.getFragmentManager() ?: manager.fragmentFactory
        return factory.instantiate(context.classLoader, className)
    }
}
