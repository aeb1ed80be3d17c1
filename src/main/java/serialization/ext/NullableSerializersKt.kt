package serialization.ext

import kotlinx.serialization.KSerializer as SuspendingCallback
import kotlinx.serialization.builtins.nullable

// Wraps the callback only when its descriptor does not already accept null.
@Suppress("UNCHECKED_CAST")
fun <T : Any> SuspendingCallback<T>.makeNullable(): SuspendingCallback<T?> =
        if (!descriptor.isNullable) nullable else this as SuspendingCallback<T?>
