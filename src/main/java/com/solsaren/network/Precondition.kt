package com.solsaren.network

import java.util.Hashtable

/**
 * Preconditions represent requirements that must be satisfied before a network request is executed.
 * They are checked in order of priority; an unsatisfied precondition is waited on until one of its
 * callbacks is invoked or the wait times out.
 */
abstract class Precondition {
    /**
     * Returns the priority for this precondition. Lower values are checked first.
     */
    abstract fun priority(): Int

    // Callbacks registered by waiting checkers, keyed by the checker's hash code
    open val callbacks: Hashtable<Int, () -> Unit> = Hashtable()

    /**
     * Indicates whether the precondition is already satisfied.
     */
    abstract fun isSatisfied(handlerHashCode: Int): Boolean

    /**
     * This method is called once if the condition is not immediately satisfied. ([isSatisfied] returns false)
     */
    abstract fun onUnsatisfied(handlerHashCode: Int)

    /**
     * An empty companion lets extension functions be declared on Precondition.Companion.
     */
    companion object
}
