package symlink

import java.io.File
import java.nio.file.Files
import java.nio.file.Paths

/**
 * Makes the symbolic links that tie a mini-app's cache directory to the shared common, locales and
 * cordova directories.
 */
object SymlinkerFactory {

    fun create(): Symlinker = Symlinker()

    class Symlinker {
        /**
         * Creates [linkPath] pointing at [target] (relative targets resolve from the link's
         * directory). An existing file or link at [linkPath] is replaced.
         */
        fun createSymlink(target: String, linkPath: String) {
            val link = Paths.get(linkPath)
            try {
                Files.deleteIfExists(link)
                Files.createSymbolicLink(link, Paths.get(target))
            } catch (e: java.io.IOException) {
                throw RuntimeException("Cannot link ${File(linkPath).name} to $target", e)
            }
        }
    }
}
