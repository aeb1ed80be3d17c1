package dosh.core.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import dosh.core.monitors.LifecycleMonitorStore

/**
 * Tells the lifecycle store when the app comes to the foreground (its first activity starts) and
 * goes to the background (its last one stops); CAE starts a session and flushes on these.
 */
class ApplicationLifeCycleObserver(
    private val lifecycleMonitorStore: LifecycleMonitorStore
) : DefaultLifecycleObserver {

    fun register() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        lifecycleMonitorStore.setApplicationLifecycleState(LifecycleMonitorStore.ApplicationState.FOREGROUND)
    }

    override fun onStop(owner: LifecycleOwner) {
        lifecycleMonitorStore.setApplicationLifecycleState(LifecycleMonitorStore.ApplicationState.BACKGROUND)
    }
}
