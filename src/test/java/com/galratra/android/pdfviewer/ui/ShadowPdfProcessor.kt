package com.galratra.android.pdfviewer.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileInputStream
import java.io.IOException

/**
 * Stand-in for the platform's PDF engine (pdfium, which Robolectric does not carry) behind
 * PdfRenderer: reads the document's page objects and their MediaBox sizes from the file, and
 * "renders" a page by painting the bitmap white and recording which page was drawn.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
class ShadowPdfProcessor {
    private var pages: List<Pair<Int, Int>> = emptyList()

    @Implementation
    fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        val text = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF")) throw IOException("not a PDF document")
        pages = Regex("""/Type\s*/Page\b[^>]*?/MediaBox\s*\[\s*0\s+0\s+(\d+)\s+(\d+)\s*]""")
            .findAll(text).map { it.groupValues[1].toInt() to it.groupValues[2].toInt() }.toList()
    }

    @Implementation fun getNumPages(): Int = pages.size
    @Implementation fun getPageWidth(page: Int): Int = pages[page].first
    @Implementation fun getPageHeight(page: Int): Int = pages[page].second
    @Implementation fun retainPage(page: Int) {}
    @Implementation fun releasePage(page: Int) {}
    @Implementation fun ensurePdfDestroyed() {}

    @Implementation
    fun renderPage(page: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams?, renderFormFields: Boolean) {
        bitmap.eraseColor(Color.WHITE)
        rendered.add(page)
    }

    companion object {
        val rendered: MutableList<Int> = java.util.Collections.synchronizedList(mutableListOf())

        /** A small document with one page per given size (in points). */
        fun document(vararg sizes: Pair<Int, Int>): ByteArray {
            val kids = sizes.indices.joinToString(" ") { "${it + 3} 0 R" }
            val body = StringBuilder("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n")
            body.append("2 0 obj << /Type /Pages /Kids [$kids] /Count ${sizes.size} >> endobj\n")
            sizes.forEachIndexed { i, (w, h) ->
                body.append("${i + 3} 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] >> endobj\n")
            }
            body.append("trailer << /Root 1 0 R >>\n%%EOF\n")
            return body.toString().toByteArray(Charsets.ISO_8859_1)
        }
    }
}
