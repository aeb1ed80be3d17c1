package id.zelory.compressor

import android.content.Context
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.default
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Compressor {

    /**
     * A suspending function that compresses the received image file based on the given [compressionPatch]
     * @param context [Context], passed to [copyToCache] before the compression starts.
     * @param imageFile [File], the file of the image to be compressed.
     * @param coroutineContext [CoroutineContext], the context that will be used to create the coroutine for the compression process.
     * @param compressionPatch [Compression.() -> Unit], a patch that will be applied to the [Compression] to set the constraints for the compression.
     * @return A [File] that has been compressed based on the given [compressionPatch].
     */
    suspend fun compress(
        context: Context,
        imageFile: File,
        coroutineContext: CoroutineContext = Dispatchers.IO,
        compressionPatch: Compression.() -> Unit = { default() },
    ) = withContext(coroutineContext) {
        val constraints = Compression().apply(compressionPatch)
        // The constraints act on the file returned by copyToCache, never on imageFile itself.
        var compressedImage = copyToCache(context, imageFile)
        // Constraints run in the order the patch added them. Earlier constraints are not rechecked
        // after a later one changes the file.
        for (constraint in constraints.constraints) {
            // A constraint whose satisfy never makes isSatisfied true keeps this loop running
            // forever.
            while (!constraint.isSatisfied(compressedImage)) {
                compressedImage = constraint.satisfy(compressedImage)
            }
        }
        compressedImage
    }
}
