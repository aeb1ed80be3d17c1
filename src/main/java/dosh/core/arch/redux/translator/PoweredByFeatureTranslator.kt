/*
 * Feature translator for the powered-by state. Only search has a real switch, read from the
 * features substate. Boost and both share buttons are always off, and the project-join experiment
 * does nothing. Non-powered-by states give a null feature substate, so search reads as disabled.
 */
package dosh.core.arch.redux.translator

import com.solsaren.network.ApiPath
import dosh.core.model.features.ProjectJoinFeature
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.FeaturesAppState
import dosh.core.redux.appstate.PoweredByAppState

class PoweredByFeatureTranslator : FeatureTranslator {

    /**
     * Narrows the interface's ApiPath return type to PoweredByPath, which Kotlin permits for
     * overrides.
     */
    override fun getEndPoint(state: BaseAppState): ApiPath.PoweredByPath {
        return ApiPath.PoweredByPath
    }

    override fun getFeatureAppState(state: BaseAppState): FeaturesAppState? {
        return (state as? PoweredByAppState)?.featuresAppState
    }

    /**
     * Hard-wired off, without reading state.
     */
    override fun isBoostFeatureEnabled(state: BaseAppState): Boolean {
        return false
    }

    /**
     * Any missing link (wrong state type, no features, no search entry) yields false. For example,
     * a null searchContentFeed gives false.
     */
    override fun isSearchFeatureEnabled(state: BaseAppState): Boolean {
        return getFeatureAppState(state)?.searchContentFeed?.enabled ?: false
    }

    override fun isShareButtonDepositEnabled(state: BaseAppState): Boolean {
        return false
    }

    override fun isShareButtonBrandDetailsEnabled(state: BaseAppState): Boolean {
        return false
    }

    /**
     * Deliberately empty: the handler is never invoked, whatever the screen or isDisabled value.
     */
    override fun projectJoinApplyExperiment(
        state: BaseAppState,
        handler: ProjectJoinFeature.ExperimentHandler,
        screen: ProjectJoinFeature.Screens,
        isDisabled: Boolean
    ) {
    }
}
