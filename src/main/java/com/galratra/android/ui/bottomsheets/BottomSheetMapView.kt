package com.galratra.android.ui.bottomsheets

import android.content.Context
import android.view.MotionEvent
import com.google.android.gms.maps.MapView

/**
 * A map inside a bottom sheet: while a finger is on the map, the sheet does not take the gesture,
 * so dragging pans the map instead of moving the sheet.
 */
class BottomSheetMapView(context: Context) : MapView(context) {
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(event)
    }
}
