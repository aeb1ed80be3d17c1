package dosh.core.redux.appstate

import dosh.core.model.Experiment

/**
 * The user's experiments by name (FeatureExperimentAction.UpdateExperiments).
 */
data class ExperimentsAppState(
    val experiments: Map<String, Experiment> = emptyMap()
)
