package serialization.ext

import dosh.async.SuspendingCallback
import kotlinx.serialization.internal.NullableSerializer

// Wraps the callback only when its descriptor does not already accept null.
@Suppress("UNCHECKED_CAST")
fun <T : Any> SuspendingCallback<T>.makeNullable(): SuspendingCallback<T?> =
        if (!descriptor.isNullable) NullableSerializer(this) else this as SuspendingCallback<T?>
