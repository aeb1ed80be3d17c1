package com.galratra.android.pdfviewer.repository

import java.io.File

interface PdfFileSource {
    /**
     * Returns the fetched file, or a failed Result with the reason.
     */
    suspend fun fetchFile(url: String, headers: Map<String, String>): Result<File>

    fun trackShareMenuItem(menuItemTitle: String)
}
