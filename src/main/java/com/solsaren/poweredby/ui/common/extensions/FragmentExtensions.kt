package com.solsaren.poweredby.ui.common.extensions

import android.view.View

import androidx.fragment.app.Fragment

import com.solsaren.poweredby.ui.utils.UiUtil

fun Fragment.hideKeyboard(viewToClearFocus: View? = null) {
    // Without an attached activity nothing happens, not even clearing focus.
    activity?.let {
        viewToClearFocus?.clearFocus()
        UiUtil.hideKeyboard(it)
    }
}

/**
 * Apply a delegate over the view if it exists
 */
fun Fragment.withViews(delegate: View.() -> Unit) {
    view?.let(delegate)
}
