package interfaces

/**
 * A screen that handles the page's CloseAppAction itself; false lets the plugin finish it.
 */
interface CordovaCloseInterceptor {
    fun close(): Boolean
}
