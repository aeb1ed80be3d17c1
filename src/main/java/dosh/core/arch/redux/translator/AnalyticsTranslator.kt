/*
 * Contract for choosing the API path that analytics calls use for a given app state.
 */
package dosh.core.arch.redux.translator

import com.solsaren.network.ApiPath
import dosh.core.redux.appstate.BaseAppState

interface AnalyticsTranslator {
        fun getEndPoint(state: BaseAppState): ApiPath
}
