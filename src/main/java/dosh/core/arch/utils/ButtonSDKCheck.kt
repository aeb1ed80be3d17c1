package dosh.core.arch.utils

/**
 * Whether the Button SDK (an optional library of the host app) is there to show impressions with.
 * Looked up once; without it, no Button impression view is made.
 */
object ButtonSDKCheck {
    private const val BUTTON_SDK_CLASS = "com.usebutton.sdk.Button"

    private val configured: Boolean by lazy {
        try {
            Class.forName(BUTTON_SDK_CLASS)
            true
        } catch (e: ClassNotFoundException) {
            false
        } catch (e: NoClassDefFoundError) {
            false
        }
    }

    fun isConfigured(): Boolean = configured
}
