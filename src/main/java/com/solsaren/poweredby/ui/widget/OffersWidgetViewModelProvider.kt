/*
 * Resolves a view model of the requested type from the ViewModel store of the activity held as
 * context, building it through the given factory when it is not already cached.
 */
package com.solsaren.poweredby.ui.widget

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

/**
 * Class that provides access to the OffersWidget ViewModel for its cache attached to the
 * Activity/Fragment lifecycle.
 */
internal class OffersWidgetViewModelProvider(
    @JvmField val context: Context,
    @JvmField val factory: ViewModelProvider.Factory
) {
    /**
     * Reified so T::class.java resolves at each call site; a context that is not itself a
     * FragmentActivity, including a wrapper around one, throws ClassCastException.
     */
    inline fun <reified T : ViewModel> provideViewModel(): T = when (context) {
        is FragmentActivity -> ViewModelProviders.of(context, factory).get(T::class.java)
        is AppCompatActivity -> ViewModelProviders.of(context, factory).get(T::class.java)

        else -> throw ClassCastException(
            "Please ensure that the OffersWidget or ProgramEducation Context is a " +
                    "valid AppCompatActivity, FragmentActivity or Fragment"
        )
    }
}
