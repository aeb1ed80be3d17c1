/*
 * Maps a PoweredByAppState to the root-level values that RootStateTranslator asks for; any other
 * BaseAppState gives null or the stated default.
 */
package dosh.core.arch.redux.translator

import com.solsaren.network.ApiPath
import dosh.core.model.MarketplaceEnvironment
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.PoweredByAppState

class PoweredByRootStateTranslator : RootStateTranslator {
    override fun getProgramName(state: BaseAppState): String? =
        (state as? PoweredByAppState)?.consumerConfigurationAppState?.let {
            // rewardsProgramName wins, and legacyFeedTitle is used only when it is null; the
            // result is null if there is no consumer configuration.
            it.rewardsProgramName ?: it.legacyFeedTitle
        }

    override fun isAuthenticated(state: BaseAppState): Boolean? =
        (state as? PoweredByAppState)?.isAuthenticated

    override fun getEndPoint(state: BaseAppState): ApiPath? =
        ApiPath.PoweredByPath

    override fun getSessionId(state: BaseAppState): String? =
        (state as? PoweredByAppState)?.sessionID

    /**
     * A state of another subtype casts to null, which never equals SANDBOX, so the result is
     * false.
     */
    override fun isUserUsingSandboxToken(state: BaseAppState): Boolean =
        ((state as? PoweredByAppState)?.marketplaceEnvironment) == MarketplaceEnvironment.SANDBOX

    /**
     * Defaults to true when the state is another subtype, or when the configuration or flag is
     * absent.
     */
    override fun showPoweredByDoshMessage(state: BaseAppState): Boolean =
        (state as? PoweredByAppState)?.consumerConfigurationAppState?.showPoweredByDoshMessage
            ?: true
}
