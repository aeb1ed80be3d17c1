/*
 * Keeps one process-wide FragmentFactory in a companion object, so every caller reads and replaces
 * the same shared reference, which stays null until it is set.
 */
package com.solsaren.poweredby.core.nav

import androidx.fragment.app.FragmentFactory

class FragmentManagerHolder() {
    companion object {
        private var fragmentManager: FragmentFactory? = null

        fun getFragmentManager(): FragmentFactory? {
            if (fragmentManager == null) {
                return null
            }

            return fragmentManager
        }

        fun setFragmentManager(managerHolder: FragmentFactory?) {
            fragmentManager = managerHolder
        }

    }
}
