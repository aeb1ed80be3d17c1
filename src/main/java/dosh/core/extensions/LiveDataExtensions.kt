package dosh.core.extensions

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Sets the value at once on the main thread, and posts it from any other thread.
 */
fun <T> MutableLiveData<T>.update(newValue: T?) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        value = newValue
    } else {
        postValue(newValue)
    }
}

/**
 * The same, called as `update(liveData, value)`.
 */
@JvmName("updateLiveData")
fun <T> update(property: MutableLiveData<T>, data: T?) = property.update(data)
