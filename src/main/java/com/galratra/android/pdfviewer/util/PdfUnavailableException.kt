package com.galratra.android.pdfviewer.util

/**
 * A PDF could not be had: its download failed or gave no document.
 */
class PdfUnavailableException(message: String) : Exception(message)
