package com.galratra.android.qr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.util.zip.DeflaterOutputStream

/**
 * Test-side shadow for android.graphics.pdf.PdfDocument, which is native on a device and has no
 * shadow in Robolectric (there every page fails with "document is closed"): each page is drawn on
 * a bitmap canvas of the page's size, and writeTo writes a PDF holding each page's picture.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    private val pages = ArrayList<Pair<PdfDocument.PageInfo, Bitmap>>()
    private var current: Pair<PdfDocument.Page, Bitmap>? = null
    private var closed = false

    @Implementation
    fun startPage(pageInfo: PdfDocument.PageInfo): PdfDocument.Page {
        check(!closed) { "document is closed!" }
        check(current == null) { "current page not finished!" }
        val bitmap = Bitmap.createBitmap(pageInfo.pageWidth, pageInfo.pageHeight, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        val constructor = PdfDocument.Page::class.java
            .getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
        constructor.isAccessible = true
        val page = constructor.newInstance(Canvas(bitmap), pageInfo)
        current = page to bitmap
        return page
    }

    @Implementation
    fun finishPage(page: PdfDocument.Page) {
        val open = current
        check(open != null && open.first === page) { "invalid page" }
        pages.add(page.info to open.second)
        current = null
    }

    @Implementation
    fun getPages(): List<PdfDocument.PageInfo> = pages.map { it.first }

    @Implementation
    fun close() {
        closed = true
        current = null
    }

    /** Writes a PDF 1.4 file: one page per finished page, each showing its bitmap as an RGB image. */
    @Implementation
    fun writeTo(out: OutputStream) {
        check(!closed) { "document is closed!" }
        check(current == null) { "current page not finished!" }
        val file = ByteArrayOutputStream()
        val offsets = ArrayList<Int>()
        fun obj(body: ByteArray) {
            offsets.add(file.size())
            file.write("${offsets.size} 0 obj\n".toByteArray())
            file.write(body)
            file.write("\nendobj\n".toByteArray())
        }
        fun stream(dict: String, data: ByteArray) =
            "<< $dict /Length ${data.size} >>\nstream\n".toByteArray() + data + "\nendstream".toByteArray()

        file.write("%PDF-1.4\n".toByteArray())
        val kids = pages.indices.joinToString(" ") { "${3 + it * 3} 0 R" }
        obj("<< /Type /Catalog /Pages 2 0 R >>".toByteArray())
        obj("<< /Type /Pages /Kids [$kids] /Count ${pages.size} >>".toByteArray())
        for ((info, bitmap) in pages) {
            val n = offsets.size + 1
            obj(("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${info.pageWidth} ${info.pageHeight}]" +
                " /Resources << /XObject << /Im0 ${n + 2} 0 R >> >> /Contents ${n + 1} 0 R >>").toByteArray())
            obj(stream("", "q ${info.pageWidth} 0 0 ${info.pageHeight} 0 0 cm /Im0 Do Q".toByteArray()))
            obj(stream("/Type /XObject /Subtype /Image /Width ${bitmap.width} /Height ${bitmap.height}" +
                " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode", rgb(bitmap)))
        }
        val xref = file.size()
        file.write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n".toByteArray())
        offsets.forEach { file.write(String.format("%010d 00000 n \n", it).toByteArray()) }
        file.write("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        file.writeTo(out)
    }

    private fun rgb(bitmap: Bitmap): ByteArray {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val raw = ByteArray(pixels.size * 3)
        pixels.forEachIndexed { i, pixel ->
            raw[i * 3] = Color.red(pixel).toByte()
            raw[i * 3 + 1] = Color.green(pixel).toByte()
            raw[i * 3 + 2] = Color.blue(pixel).toByte()
        }
        val bytes = ByteArrayOutputStream()
        DeflaterOutputStream(bytes).use { it.write(raw) }
        return bytes.toByteArray()
    }
}
