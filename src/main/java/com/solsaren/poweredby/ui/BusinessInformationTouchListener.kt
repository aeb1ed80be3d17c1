/*
 * Forwards each touch on a view to a GestureDetector and returns the detector's verdict on whether
 * it consumed the event.
 */
package com.solsaren.poweredby.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

internal class BusinessInformationTouchListener(
  private val detector: GestureDetector
) : View.OnTouchListener {
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    return detector.onTouchEvent(event)
  }
}
