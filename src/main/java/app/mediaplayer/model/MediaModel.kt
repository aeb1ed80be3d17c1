package app.mediaplayer.model

import java.io.File

/**
 * Where the media player gets a video: a local file for a file: URL, else the downloaded (or
 * cached) copy of it. Throws MediaUnavailableException or IOException when it cannot be had.
 */
interface MediaModel {
    fun getFile(url: String): File
}
