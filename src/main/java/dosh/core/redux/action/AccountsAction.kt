package dosh.core.redux.action

/**
 * Events of the account screens that change no state: they go through the store for the
 * middlewares that watch them.
 */
sealed class AccountsAction : BaseDoshAction() {
    /** An image (such as an error modal's icon) whose URL could not be loaded. */
    data class ImageLoadErrorAction(val url: String) : AccountsAction()
}
