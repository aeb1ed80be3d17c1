package dosh.core.redux

import dosh.core.redux.action.BaseDoshAction

/**
 * The base of the SDK's action families (FeedAction, CardsAction, SessionAction, ...).
 */
abstract class DoshAction : BaseDoshAction()
