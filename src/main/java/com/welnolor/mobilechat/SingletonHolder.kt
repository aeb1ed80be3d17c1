/*
 * Builds one instance lazily from the first argument, using double-checked locking; later
 * arguments are ignored until destroy clears it.
 */
package com.welnolor.mobilechat

@Suppress("SpellCheckingInspection")
open class SingletonHolder<out T: Any, in A: Any>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        return instance ?: synchronized(this) {
            instance ?: creator!!(arg).also { instance = it }
        }
    }

    fun destroy() {
        instance = null
    }
}
