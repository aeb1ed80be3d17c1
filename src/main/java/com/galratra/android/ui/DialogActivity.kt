/*
 * Shows the continue-session dialog in its own activity, which finishes when the dialog is
 * dismissed or the user touches outside it.
 */
package com.galratra.android.ui

import android.os.Bundle
import com.welnolor.wiselymobile.R

class DialogActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog)

        setFinishOnTouchOutside(true)

        createContinueSessionDialog2()

        continueSessionDialog.setOnDismissListener { finish() }
    }
}
