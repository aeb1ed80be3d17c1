package dosh.core.utils

import android.content.Context

/**
 * Holds the application context the SDK was created with, for code that has none at hand.
 */
object ContextUtils {
    private var context: Context? = null

    fun setContext(context: Context) {
        this.context = context.applicationContext ?: context
    }

    fun getContext(): Context? = context
}
