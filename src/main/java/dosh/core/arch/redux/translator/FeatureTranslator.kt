/*
 * Contract for answering feature questions against an app state. These cover the API path, on/off
 * flags for boost, search and two share buttons, and the feature substate. It also applies a
 * project-join experiment for a given screen through a supplied handler.
 */
package dosh.core.arch.redux.translator

import com.solsaren.network.ApiPath
import dosh.core.model.features.ProjectJoinFeature
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.FeaturesAppState

interface FeatureTranslator {
    fun getEndPoint(state: BaseAppState): ApiPath
    fun isBoostFeatureEnabled(state: BaseAppState): Boolean
    fun isSearchFeatureEnabled(state: BaseAppState): Boolean
    fun isShareButtonDepositEnabled(state: BaseAppState): Boolean
    fun isShareButtonBrandDetailsEnabled(state: BaseAppState): Boolean
    fun getFeatureAppState(state: BaseAppState): FeaturesAppState?
    fun projectJoinApplyExperiment(
        state: BaseAppState,
        handler: ProjectJoinFeature.ExperimentHandler,
        screen: ProjectJoinFeature.Screens,
        isDisabled: Boolean
    )
}
