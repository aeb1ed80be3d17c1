package serialization.ext

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

// Wraps the serializer only when its descriptor does not already accept null.
@Suppress("UNCHECKED_CAST")
fun <T : Any> KSerializer<T>.makeNullable(): KSerializer<T?> =
        if (!descriptor.isNullable) nullable else this as KSerializer<T?>
