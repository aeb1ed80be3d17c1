package com.galratra.android.exception

/**
 * A wizard's JSON could not be found or read.
 */
class WizardInitializationException(message: String) : Exception(message)
