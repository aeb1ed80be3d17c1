/*
 * Compresses a string to zlib-wrapped Deflate bytes and back, encoding text as UTF-8 both ways;
 * compress returns the filled ByteArrayOutputStream for the caller to read with toByteArray(), and
 * decompress inflates the whole stream into text.
 */
package app.util2

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.zip.DeflaterOutputStream
import java.util.zip.InflaterInputStream

class CompressionUtils {
    companion object Compressor {
        fun compress(toCompress: String): ByteArrayOutputStream {
            val bos = ByteArrayOutputStream()
            DeflaterOutputStream(bos).run {
                write(toCompress.toByteArray(Charset.forName("UTF-8")))
                // close() finishes the deflater and flushes its last block into bos; without it
                // the output would be incomplete.
                close()
            }
            return bos
        }

        fun decompress(compressedData: ByteArrayInputStream): String {
            var returnData = ""
            InflaterInputStream(compressedData).run {
                returnData = InputStreamReader(this, Charset.forName("UTF-8")).readText()
                close()
            }
            return returnData
        }
    }
}
