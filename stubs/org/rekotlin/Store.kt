/*
 * Stand-in for ReKotlin (org.rekotlin), which the registry does not serve: the redux store the offers
 * SDK builds its state on. Written from the SDK's calls: actions go through the middleware chain to
 * the reducer, the new state is kept and handed to every subscriber; a subscriber gets the current
 * state when it subscribes.
 */
package org.rekotlin

interface Action

interface StateType

/** The action the store reduces once when it is built without a state. */
class ReKotlinInit : Action

typealias DispatchFunction = (Action) -> Unit

typealias Middleware<State> = (DispatchFunction, () -> State?) -> (DispatchFunction) -> DispatchFunction

typealias Reducer<State> = (action: Action, state: State?) -> State

interface StoreSubscriber<in SelectedState> {
    fun newState(state: SelectedState)
}

open class Store<State : StateType>(
    private val reducer: Reducer<State>,
    state: State?,
    middleware: List<Middleware<State>> = emptyList()
) {
    private val subscribers = mutableListOf<StoreSubscriber<State>>()
    private var isDispatching = false

    var state: State = state ?: reducer(ReKotlinInit(), null)
        private set

    private val dispatchFunction: DispatchFunction = middleware.reversed()
        .fold({ action: Action -> defaultDispatch(action) }) { next, mw ->
            mw({ action -> dispatch(action) }, { this.state })(next)
        }

    fun dispatch(action: Action) {
        dispatchFunction(action)
    }

    private fun defaultDispatch(action: Action) {
        check(!isDispatching) { "Action has been dispatched while a previous action is being processed" }
        val newState = try {
            isDispatching = true
            reducer(action, state)
        } finally {
            isDispatching = false
        }
        state = newState
        subscribers.toList().forEach { it.newState(newState) }
    }

    fun <S : StoreSubscriber<State>> subscribe(subscriber: S) {
        if (subscribers.any { it === subscriber }) return
        subscribers.add(subscriber)
        subscriber.newState(state)
    }

    fun unsubscribe(subscriber: StoreSubscriber<State>) {
        subscribers.removeAll { it === subscriber }
    }
}
