/*
 * Holds the application's foreground or background state in a BehaviorSubject, so each new
 * subscriber at once gets the latest value. setApplicationLifecycleState pushes new values, and
 * the class and members are open so subclasses can override them.
 */
package dosh.core.monitors

import rx.Observable
import rx.subjects.BehaviorSubject

open class LifecycleMonitorStore {

    enum class ActivityLifecycleState {
        IDLE,
        CREATED,
        SAVE_INSTANCE_STATE,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED,
        DESTROYED
    }

    enum class ApplicationState {
        FOREGROUND,
        BACKGROUND,
        IDLE
    }

    /**
     * Seeded with IDLE, so subscribers get a value even before any state is set.
     */
    private val applicationLifecycleStateSubject = BehaviorSubject.create(ApplicationState.IDLE)

    open val applicationLifecycleState: Observable<ApplicationState>
        get() = applicationLifecycleStateSubject

    open fun setApplicationLifecycleState(state: ApplicationState) {
        applicationLifecycleStateSubject.onNext(state)
    }
}
