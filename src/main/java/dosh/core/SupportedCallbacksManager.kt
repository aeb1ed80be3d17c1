package dosh.core

/**
 * The SDK callbacks (sdk_callback deep links) that the SDK hands on to the host's PayloadHandler.
 */
object SupportedCallbacksManager {
    private val supportedSdkCallbacks = setOf("card_link_success")

    fun isSdkCallbackSupported(name: String): Boolean = name in supportedSdkCallbacks
}
