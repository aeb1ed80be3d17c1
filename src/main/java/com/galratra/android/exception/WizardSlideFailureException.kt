package com.galratra.android.exception

/**
 * A wizard slide's view could not be built.
 */
class WizardSlideFailureException(message: String) : RuntimeException(message)
