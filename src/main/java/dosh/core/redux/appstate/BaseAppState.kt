package dosh.core.redux.appstate

import org.rekotlin.StateType

/**
 * The store's state as the shared middlewares and translators see it; the SDK's own root state
 * ([PoweredByAppState]) extends it and the translators read it back by casting.
 */
abstract class BaseAppState : StateType
