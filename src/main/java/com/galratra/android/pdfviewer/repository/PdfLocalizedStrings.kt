/*
 * Supplies the PDF viewer's user-facing strings from LocalizationManager, pairing each string key
 * with an Android resource id. Every property is a getter with no backing field, so each read
 * calls the manager again rather than returning a stored value. Most keys carry the "AND_" prefix,
 * while the next and previous texts use "GLB_" keys. The page description is the only text built
 * locally instead of coming from the manager.
 */
package com.galratra.android.pdfviewer.repository

import android.annotation.SuppressLint
import com.welnolor.wiselymobile.R
import localization.LocalizationManager

@SuppressLint("LocaleKeyValidator")
class PdfLocalizedStrings(
    private val localizationManager: LocalizationManager
) : PdfLocalizationRepository {

    /**
     * Unlike the other strings, this resource id comes from dosh.core.arch.R rather than the app's
     * own R class.
     */
    override fun cancel(): String {
        return localizationManager.getLocalizedStringById(
            "AND_cancel",
            dosh.core.arch.R.string.cancel
        )
    }

    /**
     * Because this is a computed getter, callers that read it repeatedly trigger repeated lookups.
     */
    override val chooseApplicationText: String
        get() = localizationManager.getLocalizedStringById(
            "AND_Please_choose_an_application",
            R.string.Please_choose_an_application
        )

    override val documentUnavailableError: String
        get() = localizationManager.getLocalizedStringById(
            "AND_anErrorOccuredDocumentUnavailable",
            R.string.An_error_occured_document_unavailable
        )

    override val documentUnavailable: String
        get() = localizationManager.getLocalizedStringById(
            "AND_documentUnavailable",
            R.string.Document_Unavailable
        )

    override val goButtonText: String
        get() = localizationManager.getLocalizedStringById(
            "AND_go",
            R.string.pdf_go_to_page_button_text
        )

    override val goToPageText: String
        get() = localizationManager.getLocalizedStringById(
            "AND_goToPage",
            R.string.pdf_go_to_page_text
        )

    /**
     * This key and the previous-text key use the "GLB_" prefix instead of "AND_".
     */
    override val nextText: String
        get() = localizationManager.getLocalizedStringById(
            "GLB_next",
            R.string.pdf_next
        )

    /**
     * The number is inserted as given, so page 3 yields "PDF document page 3". The text is fixed
     * English and never goes through localizationManager.
     */
    override fun getPageDescription(page: Int): String {
        return "PDF document page $page"
    }

    override val previousText: String
        get() = localizationManager.getLocalizedStringById(
            "GLB_previous",
            R.string.pdf_previous
        )

    override val openInText: String
        get() = localizationManager.getLocalizedStringById(
            "AND_openIn",
            R.string.open_in
        )

    override val okText: String
        get() = localizationManager.getLocalizedStringById(
            "AND_ok",
            R.string.ok
        )

    override val printText: String
        get() = localizationManager.getLocalizedStringById(
            "AND_print",
            R.string.print
        )

    override val sharePdfText: String
        get() = localizationManager.getLocalizedStringById(
            "AND_sharePdf",
            R.string.share_pdf
        )

    override val loadingText: String
        get() = localizationManager.getLocalizedStringById(
            "AND_loading",
            R.string.loading
        )

    override val errorText: String
        get() = localizationManager.getLocalizedStringById(
            "AND_pdfError",
            R.string.pdf_error
        )

    override val navigationText: String
        get() = localizationManager.getLocalizedStringById(
            "AND_pdfNavigation",
            R.string.pdf_navigation
        )

    override val retryText: String
        get() = localizationManager.getLocalizedStringById(
            "AND_retry",
            R.string.pdf_retry
        )
}
