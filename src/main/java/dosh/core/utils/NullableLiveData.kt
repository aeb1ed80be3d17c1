/*
 * Wraps a MutableLiveData so callers read a T rather than a T? and can observe with plain Kotlin
 * lambdas, and every call forwards to base.
 */
package dosh.core.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import dosh.core.extensions.update

/**
 * Thin wrapper around a [MutableLiveData].
 */
class NullableLiveData<T>(private val base: MutableLiveData<T> = MutableLiveData()) {

    fun observe(owner: LifecycleOwner, observer: Observer<T>) = base.observe(owner, observer)

    fun observeForever(observer: Observer<T>) = base.observeForever(observer)

    fun observe(owner: () -> Lifecycle, observer: (T) -> Unit) {
        base.observe({ owner.invoke() }, Observer { observer(it) })
    }

    fun observeForever(observer: (T) -> Unit) {
        base.observeForever(Observer { observer(it) })
    }

    var value: T
        /**
         * Before any value is set, base.value is null, and this unchecked cast returns that null
         * as T.
         */
        @Suppress("UNCHECKED_CAST")
        get() = base.value as T
        set(value) {
            base.value = value
        }

    fun update(value: T?) = base.update(value)
}
