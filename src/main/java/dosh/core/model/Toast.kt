package dosh.core.model

/**
 * A toast the store holds until it is shown (ToastAction.DisplayToast); [duration] is how long it
 * stays up, in milliseconds.
 */
data class Toast(
    val title: String? = null,
    val message: String,
    val duration: Long,
    val theme: ToastTheme = ToastTheme.LIGHT
)
