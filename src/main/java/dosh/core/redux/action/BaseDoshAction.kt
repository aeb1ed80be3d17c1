package dosh.core.redux.action

import org.rekotlin.Action

/**
 * Any action of the SDK's store; DelayAction holds one to dispatch later.
 */
abstract class BaseDoshAction : Action
