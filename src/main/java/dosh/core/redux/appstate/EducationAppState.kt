package dosh.core.redux.appstate

import dosh.core.model.EducationalAlert

/**
 * The educational alert being loaded or shown, or why it could not be loaded.
 */
data class EducationAppState(
    var loading: Boolean = false,
    var alert: EducationalAlert? = null,
    var error: Throwable? = null
)
