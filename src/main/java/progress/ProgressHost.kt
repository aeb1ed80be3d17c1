package progress

/**
 * A screen that can show a progress indicator or a message over its content on behalf of a
 * plugin or fragment it hosts (file upload, clock transfer).
 */
interface ProgressHost {
    /** Shows a progress indicator with a title and message; cancelable lets the user dismiss it. */
    fun showProgress(title: String, message: String, cancelable: Boolean)

    /** Shows the host's plain progress indicator. */
    fun showProgress()

    /** Hides the progress indicator shown through this host. */
    fun dismissProgress()

    fun hideProgress()

    /** Shows a message, as an error when isError is set. */
    fun showMessage(title: String, message: String, isError: Boolean)
}
