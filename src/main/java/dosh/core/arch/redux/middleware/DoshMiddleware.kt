package dosh.core.arch.redux.middleware

import org.rekotlin.DispatchFunction

/**
 * A middleware of the SDK's store written as a class: given dispatch and the state getter, it
 * wraps the next dispatch function.
 */
interface DoshMiddleware<State> : (DispatchFunction, () -> State?) -> (DispatchFunction) -> DispatchFunction
