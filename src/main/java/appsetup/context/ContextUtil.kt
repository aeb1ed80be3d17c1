/*
 * Empty hooks: both functions ignore the given Context and do nothing.
 */
package appsetup.context

import android.content.Context

fun prepare(context: Context) {
    // No-op.
}

fun release(context: Context) {
    // No-op.
}
