package com.galratra.android.exception

/**
 * The journey's springboard could not be built from its controller.
 */
class SpringboardBuildException(cause: Throwable) : RuntimeException(cause)
