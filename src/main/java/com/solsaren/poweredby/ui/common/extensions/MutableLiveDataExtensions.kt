package com.solsaren.poweredby.ui.common.extensions

import androidx.lifecycle.MutableLiveData

/**
 * Replace value of the [MutableLiveData] only if the new [value] is not equal
 * to the current one
 *
 * @return true if the value was updated, false otherwise
 */
fun <T> MutableLiveData<T>.update(value: T?): Boolean {
    // Compares with equals(), so null replacing null counts as no change. setValue must run on the
    // main thread.
    if (value != this.value) {
        this.value = value
        return true
    }

    return false
}
