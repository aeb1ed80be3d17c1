/*
 * Sealed set of named API path segments, each holding its path string.
 */
package com.solsaren.network

sealed class ApiPath(val path: String) {
    object BlankPath : ApiPath("")
    object PoweredByPath : ApiPath("poweredby")
    object NoPath : ApiPath("")
}
