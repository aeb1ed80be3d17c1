package com.galratra.android.networking

/** The answer of an asynchronous server call: success with its result, or error. */
interface ResponseCallback<S, E> {
    fun success(response: S)
    fun error(error: E)
}
