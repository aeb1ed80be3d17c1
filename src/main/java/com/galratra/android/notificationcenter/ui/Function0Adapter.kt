package com.galratra.android.notificationcenter.ui

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter for the setFallbackOnNavigateUpListener() method to accept
 * a kotlin function instead of needing to create an inner class.
 * The provided lambda will be what controls the listener's return
 * value, see [NotificationCenterActivity.AlwaysFalse]
 */
class Function0Adapter(private val function: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener,
    FunctionAdapter {

    /**
     * The wrapped function decides whether Up counts as handled.
     */
    override fun onNavigateUp(): Boolean = function()

    override fun getFunctionDelegate() = function

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same AlwaysFalse
     * singleton compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
