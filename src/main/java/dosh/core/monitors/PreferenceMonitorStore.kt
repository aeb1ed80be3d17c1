/*
 * Turns shared preference change callbacks into a stream of changed keys.
 */
package dosh.core.monitors

import rx.Observable
import rx.subjects.BehaviorSubject

class PreferenceMonitorStore {

    private val preferenceChangeKeySubject = BehaviorSubject.create("")

    fun onSharedPreferenceChange(key: String?) {

        // Null and empty keys are dropped: `(key?.length ?: 0) > 0` is false for both.
        if (key?.length ?: 0 > 0) {
            preferenceChangeKeySubject.onNext(key)
        }
    }

    /**
     * Each read of this getter builds a new distinctUntilChanged chain, which drops repeats of the
     * same key in a row. New subscribers first see "" until some key arrives.
     */
    val preferenceChangedKey: Observable<String>
        get() = preferenceChangeKeySubject.distinctUntilChanged()
}
