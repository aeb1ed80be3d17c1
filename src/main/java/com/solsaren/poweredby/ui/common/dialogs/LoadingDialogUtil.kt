/*
 * Keeps at most one FullScreenSpinnerDialog on screen. show is ignored while a dialog is held, and
 * hide dismisses it and clears the reference so the next show creates a new one.
 */
package com.solsaren.poweredby.ui.common.dialogs

import androidx.fragment.app.FragmentActivity

class LoadingDialogUtil {

    companion object {
        val TAG = LoadingDialogUtil::class.java.simpleName
    }

    private var loadingDialog: FullScreenSpinnerDialog? = null

    fun hide() {
        // dismissAllowingStateLoss lets hide run even after the activity has saved its state.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    fun show(activity: FragmentActivity, tag: String) {
        if (loadingDialog != null) return
        loadingDialog = FullScreenSpinnerDialog.show(activity, tag)
    }

    fun updateLoading(loading: Boolean, activity: FragmentActivity, tag: String) {
        if (loading) show(activity, tag)
        else hide()
    }
}
