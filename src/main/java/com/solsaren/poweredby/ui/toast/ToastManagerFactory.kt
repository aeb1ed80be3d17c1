/*
 * Returns the ToastManager for a root view, creating one on first use. A ToastView with a fixed id
 * is added to the root at full width, and its manager is stored in the view's tag. Later calls
 * with the same root find the view by id and reuse that manager.
 */
package com.solsaren.poweredby.ui.toast

import android.view.View
import android.view.ViewGroup
import com.solsaren.poweredby.ResourceIds

object ToastManagerFactory {

    fun getToastManager(rootView: View): ToastManager? {
        // Only a ViewGroup can host the added toast view.
        if (rootView !is ViewGroup) {
            return null
        }

        val toastViewId = ResourceIds.toastView

        val existingToastView = rootView.findViewById<ToastView>(toastViewId)
        return if (existingToastView == null) {
            val toastView = ToastView(rootView.context).apply {
                id = toastViewId
            }
            rootView.addView(
                toastView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            ToastManager(toastView).also {
                toastView.tag = it
            }
        } else {
            // Yields null if the tag does not hold a ToastManager.
            existingToastView.tag as? ToastManager
        }
    }
}
