/*
 * Two alert shapes: a basic one with optional button text, and one with a URL action and an
 * optional cancel button.
 */
package dosh.core.model

/**
 * An alert the server asks the app to show.
 */
sealed class Alert {
    abstract val title: String?
    abstract val body: String?
}

/**
 * The body is centred unless another alignment is given.
 */
data class BasicAlert(
    override val title: String?,
    override val body: String?,
    val buttonTitle: String?,
    val bodyAlignment: TextAlignment = TextAlignment.CENTER
) : Alert()

data class UrlAlert(
    override val title: String?,
    override val body: String?,
    val buttonTitle: String,
    val cancelButton: String?,
    val action: UrlAction,
    val actionIsPrimary: Boolean
) : Alert()
