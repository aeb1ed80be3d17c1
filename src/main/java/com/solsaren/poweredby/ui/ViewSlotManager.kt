/*
 * Contract for showing fragments full screen with an animation, each call returning an Int, and
 * popping the back stack before a given id.
 */
package com.solsaren.poweredby.ui

import androidx.fragment.app.Fragment

import dosh.core.DoshAnimation

interface ViewSlotManager {

  fun addFullScreen(fragment: Fragment, animation: DoshAnimation, addToBackStack: Boolean, showTransition: Boolean = true): Int

  fun addFullScreen(fragment: Fragment, animation: DoshAnimation, addToBackStack: Boolean): Int

  fun popBackstackBefore(id: Int)
}
