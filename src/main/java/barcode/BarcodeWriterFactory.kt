package barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

/**
 * Gives the writer for a barcode format; format 1 is a QR code, the only one the app draws.
 */
object BarcodeWriterFactory {
    const val FORMAT_QR_CODE = 1

    @JvmStatic
    fun create(format: Int): BarcodeWriter = when (format) {
        FORMAT_QR_CODE -> BarcodeWriter(BarcodeFormat.QR_CODE)
        else -> throw IllegalArgumentException("Unsupported barcode format: $format")
    }

    /**
     * Draws text as a black-on-white barcode bitmap of the given size, with a one-module quiet zone.
     */
    class BarcodeWriter(private val format: BarcodeFormat) {
        fun write(text: String, width: Int, height: Int): Bitmap {
            val matrix = MultiFormatWriter().encode(text, format, width, height,
                mapOf(EncodeHintType.MARGIN to 1, EncodeHintType.CHARACTER_SET to "UTF-8"))
            val pixels = IntArray(matrix.width * matrix.height)
            for (y in 0 until matrix.height) {
                val offset = y * matrix.width
                for (x in 0 until matrix.width) {
                    pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        }
    }
}
