package dosh.core.arch.redux.translator

import com.solsaren.network.ApiPath
import dosh.core.redux.appstate.BaseAppState

/**
 * Interprets data associated with RootState subjects
 * from different types of [BaseAppState]
 */
interface RootStateTranslator {
    /**
     * Nullable getters return null when the state type lacks the data. The two Boolean getters
     * must pick a default.
     */
    fun getProgramName(state: BaseAppState): String?
    fun isAuthenticated(state: BaseAppState): Boolean?
    fun getEndPoint(state: BaseAppState): ApiPath?
    fun getSessionId(state: BaseAppState): String?
    fun isUserUsingSandboxToken(state: BaseAppState): Boolean
    fun showPoweredByDoshMessage(state: BaseAppState): Boolean
}
