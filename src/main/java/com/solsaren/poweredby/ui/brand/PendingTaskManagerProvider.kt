/*
 * Creates a new PendingTaskManager on every call, so callers never share one instance.
 */
package com.solsaren.poweredby.ui.brand

import com.solsaren.poweredby.ui.utils.PendingTaskManager

internal object PendingTaskManagerProvider : () -> PendingTaskManager {
    override fun invoke(): PendingTaskManager {
        return PendingTaskManager()
    }
}
