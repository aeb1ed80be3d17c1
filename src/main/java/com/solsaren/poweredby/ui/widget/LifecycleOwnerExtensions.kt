package com.solsaren.poweredby.ui.widget

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

/**
 * The activity (or other lifecycle owner) a view's context stands for, looking through context
 * wrappers; the widget observes its view models for that owner's lifetime.
 */
internal fun Context.getLifecycleOwner(): LifecycleOwner = when (this) {
    is LifecycleOwner -> this
    is ContextWrapper -> baseContext.getLifecycleOwner()
    else -> throw ClassCastException("The OffersWidget Context must be an AppCompatActivity, FragmentActivity or Fragment")
}
