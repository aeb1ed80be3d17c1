package com.galratra.android.mediaplayer.model

/**
 * A video could not be had from the server: an unexpected status code or a failed download.
 */
class MediaUnavailableException(message: String) : Exception(message)
