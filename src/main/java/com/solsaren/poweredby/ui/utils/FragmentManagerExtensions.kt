/*
 * Extension helpers for fragment stacks; most of them work on the child manager of the primary
 * navigation fragment, so they return null or do nothing when no primary navigation fragment is
 * set.
 */
package com.solsaren.poweredby.ui.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.manager.SupportRequestManagerFragment
import dosh.core.extensions.secondLastOrNull

fun FragmentManager.getCurrentNavigationFragment(): Fragment? {
    // Glide's request manager fragments are dropped so that only content fragments count; the last
    // one left is returned.
    return this.primaryNavigationFragment?.childFragmentManager?.fragments?.filterNot { it is SupportRequestManagerFragment }?.lastOrNull()
}

fun FragmentManager.getPreviousFragment(): Fragment? {
    return this.primaryNavigationFragment?.childFragmentManager?.fragments?.filterNot { it is SupportRequestManagerFragment }?.secondLastOrNull()
}

/**
 * Assumes back stack entries are named with the tag of their fragment; returns null on an empty
 * stack.
 */
fun FragmentManager.lastFragmentOrNullInBackStack(): Fragment? =
    if (backStackEntryCount == 0) null
    else findFragmentByTag(getBackStackEntryAt(backStackEntryCount - 1).name)

internal fun FragmentManager.addReturnCallback(destinationFragment: Fragment, containerId: Int, callback: () -> Unit) {
    addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
        override fun onBackStackChanged() {
            // Runs on every back stack change, but acts only once: when the container holds no
            // fragment or the destination has left this manager, it unregisters itself and calls
            // back.
            if (findFragmentById(containerId) == null || !fragments.contains(destinationFragment)) {
                removeOnBackStackChangedListener(this)
                callback()
            }
        }
    })
}

// extension function to add a transaction to the fragment manager
fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction): Int {
    val fragmentTransaction = beginTransaction()
    return fragmentTransaction.func().commit()
}

fun FragmentManager.popCurrentNavigationFragment() {
    primaryNavigationFragment?.childFragmentManager?.popBackStackImmediate()
}
