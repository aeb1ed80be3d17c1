package dosh.core.redux.appstate

import dosh.core.model.Card
import dosh.core.model.RemoveLinkedCardResponse
import dosh.core.model.SetCardNameResponse

/**
 * The user's linked cards: the list, how it is being loaded and why it could not be, and the
 * delink and rename requests.
 */
data class AccountsAppState(
    var cards: List<Card>? = null,
    val accountsLoading: Loading = Loading(),
    var accountsError: Throwable? = null,
    val delink: DataFetch<RemoveLinkedCardResponse> = DataFetch(),
    val setCardName: DataFetch<SetCardNameResponse> = DataFetch()
)
