/*
 * Each getScope call creates a fresh MainScope, so callers never share cancellation.
 */
package ocr.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

object OcrDispatchers {
    fun getScope(): CoroutineScope {
        return MainScope()
    }
}
