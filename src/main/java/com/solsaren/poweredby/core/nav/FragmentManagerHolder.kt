package com.solsaren.poweredby.core.nav

import androidx.fragment.app.FragmentFactory as m_2

class FragmentManagerHolder() {
    companion object {
        /**
         * Single process-wide slot shared by every caller; it stays null until set, and passing
         * null clears it.
         */
        private var fragmentManager: m_2? = null

        fun getFragmentManager(): m_2? {
            if (fragmentManager == null) {
                return null
            }

            return fragmentManager
        }

        fun setFragmentManager(managerHolder: m_2?) {
            fragmentManager = managerHolder
        }

    }
}
