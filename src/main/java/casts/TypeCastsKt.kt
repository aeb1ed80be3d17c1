/*
 * Casts to this class, throwing ClassCastException for null or non-instances.
 */
package casts

import kotlin.reflect.KClass

fun <T : Any> KClass<T>.cast(value: Any?): T =
    if (isInstance(value)) value as T else throw ClassCastException("Value cannot be cast to $qualifiedName")
