/*
 * Carries a coroutine dispatcher and scope inside an Apollo ExecutionContext; the companion Key
 * lets code look up the pair by type.
 */
package apollo

import com.apollographql.apollo3.api.ExecutionContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class DispatcherScopeContext(val dispatcher: CoroutineDispatcher, val coroutineScope: CoroutineScope) :
    ExecutionContext.Element {
    companion object Key : ExecutionContext.Key<DispatcherScopeContext>

    override val key: ExecutionContext.Key<*>
        get() = DispatcherScopeContext
}
