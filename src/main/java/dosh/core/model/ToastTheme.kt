package dosh.core.model

/** The colours a toast is drawn in (ToastView). */
enum class ToastTheme {
    LIGHT,
    DARK
}
