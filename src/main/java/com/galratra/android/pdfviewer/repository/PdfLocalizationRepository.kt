/*
 * Localized strings for the PDF viewer's buttons, prompts, navigation and errors. Only cancel and
 * getPageDescription are functions, and the latter builds the text for a given page number.
 */
package com.galratra.android.pdfviewer.repository

/**
 * The PDF viewer's texts in the user's language.
 */
interface PdfLocalizationRepository {
    fun cancel(): String
    val chooseApplicationText: String
    val documentUnavailableError: String
    val documentUnavailable: String
    val goButtonText: String
    val goToPageText: String
    val nextText: String
    fun getPageDescription(page: Int): String
    val previousText: String
    val openInText: String
    val okText: String
    val printText: String
    val sharePdfText: String
    val loadingText: String
    val errorText: String
    val navigationText: String
    val retryText: String
}
