/*
 * Contract for dispatching a named, possibly null payload, returning a Boolean.
 */
package com.solsaren.poweredby

interface PayloadHandler {
    fun dispatch(name: String, payload: String?): Boolean
}
