/*
 * Shows the brand details error layout when an error arrives and hides it when the value is null.
 */
package com.solsaren.poweredby.ui.brand

import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible

import com.solsaren.poweredby.Strings
import com.solsaren.poweredby.ViewIds

internal class BrandDetailsErrorObserver(
    private val viewModel: BrandDetailsViewModel,
    private val fragment: BrandDetailsFragment) : Observer<Throwable> {
    override fun onChanged(e: Throwable?) {
        if (e != null) {
            // The throwable's own message is not used; the text always comes from the string
            // resource. view!! requires the fragment view to exist whenever a value is delivered.
            val errorMessageTextView = fragment.view!!
                .findViewById<TextView>(ViewIds.errorMessageTextView)
            errorMessageTextView?.text =
                fragment.getString(Strings.errorMessage)
            fragment.view!!
                .findViewById<View>(ViewIds.errorLayout)?.visible()
        } else {
            fragment.view!!
                .findViewById<View>(ViewIds.errorLayout)?.gone()
        }
    }
}
