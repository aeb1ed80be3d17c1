package dosh.core.exceptions

/**
 * Revealing (activating) a slide-to-reveal offer failed; the cause is the call's error.
 */
class ActivateSlideToRevealException(cause: Throwable) : Exception(cause)
