package interfaces

/**
 * A screen that opens the app's own wisadp:/ links when a page navigates to one.
 */
interface DeeplinkInvokerInterface {
    fun invokeDeeplink(url: String)
}
