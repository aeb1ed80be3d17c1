package dosh.core.redux

import dosh.core.redux.action.BaseDoshAction
import dosh.core.redux.appstate.PoweredByAppState

/**
 * The base of the SDK's action families (FeedAction, CardsAction, SessionAction, ...). Each one
 * changes its slice of the root state in [reduce]; [PoweredByAppReducer] calls it.
 */
abstract class DoshAction : BaseDoshAction() {
    abstract fun reduce(state: PoweredByAppState)
}
