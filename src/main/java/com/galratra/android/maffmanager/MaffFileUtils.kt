/*
 * Extracts zip archives into a directory, copies bundled asset folders out of the app using a text
 * listing, and offers helpers to clear, search and name directories on disk. unzipMaff and
 * copyAssetDir can both drop a leading path segment, so the contents land directly in the
 * destination. copyAssetDir reads its file list through the private listFiles extension and hands
 * each entry to copyAssetFile.
 */
package com.galratra.android.maffmanager

import android.content.Context
import android.content.res.AssetManager
import app.util2.AppLog
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.zip.ZipFile

class MaffFileUtils {
    companion object {

        /**
         * Writes every file entry under outputLocation, overwriting existing files. Any
         * IOException is logged and rethrown as MaffExtractionException, and files written before
         * the failure stay on disk.
         */
        @Throws(MaffExtractionException::class)
        fun unzipMaff(zipString: String, outputLocation: File, stripPrefix: Boolean) {
            // This is created up front so the root exists even for archives with no directory
            // entries.
            outputLocation.mkdirs()

            try {
                ZipFile(zipString).use { zip ->
                    zip.entries().asSequence().forEach { entry ->
                        val newName = if (stripPrefix) {
                            // This drops one leading segment of word characters, hyphens or
                            // underscores plus its slash. For example, "page-1/img/a.png" becomes
                            // "img/a.png", while "index.html" has no slash and is kept as is.
                            entry.name.replace(Regex("^(\\w|-|_)*/"), "")
                        } else {
                            entry.name
                        }

                        // Entries whose whole name was stripped are skipped, such as the top-level
                        // directory entry "page-1/".
                        if (!newName.isEmpty()) {

                            val file = File(outputLocation, newName)

                            if (!entry.isDirectory) {
                                AppLog.logger.debug("MaffUtils", "file unzip : ${file.absoluteFile}")

                                // The entry must resolve to a path inside the output directory
                                if (file.canonicalPath.startsWith(outputLocation.canonicalPath + File.separator)) {
                                    // Parents are created for each file because an archive may
                                    // list files without their directory entries.
                                    file.parentFile?.mkdirs()

                                    zip.getInputStream(entry).use { input ->
                                        file.outputStream().use { output ->
                                            input.copyTo(output)
                                        }
                                    }
                                } else {
                                    // An entry such as "../x.txt" resolves outside outputLocation,
                                    // so it is only logged, and extraction continues with the next
                                    // entry.
                                    AppLog.logger.error("MaffUtils", "Anomaly detected in file path when unzipping file.")
                                }

                            } else if (!file.isDirectory) {
                                file.mkdirs()
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                AppLog.logger.errorWithThrowable("MaffUtils", "Exception unzipping maff file", e)
                throw MaffExtractionException(e)
            }
        }

        /**
         * Copies the assets listed in "<assetPath>.txt" into destPath. It returns false if
         * destPath cannot be created or if any IOException occurs, and files already copied
         * remain. Existing destination files are never overwritten, so repeated calls only fill in
         * missing files.
         */
        fun copyAssetDir(context: Context, assetPath: String, destPath: File): Boolean {
            AppLog.logger.debug("MaffUtils", "copyAssetDirToPath() | destPath = $destPath | assetPath = $assetPath")

            if (!destPath.exists()) {
                val isDone = destPath.mkdirs()
                if (!isDone) {
                    AppLog.logger.error("MaffUtils", "Unabled to create destination directory = $destPath")
                    return false
                }
            }

            try {

                for (assetFile in context.assets.listFiles(assetPath)) {
                    // The first segment is removed, so "web/js/app.js" goes to destPath/js/app.js,
                    // and a line without a slash keeps its full name.
                    val newPath = assetFile.replace("^[^/]*/".toRegex(), "")
                    val destFile = File(destPath, newPath)

                    if (!destFile.exists()) {
                        destFile.parentFile?.mkdirs()

                        copyAssetFile(context, assetFile, destFile)
                    }
                }
            } catch (e: IOException) {
                AppLog.logger.logCrash("MaffUtils", e)
                return false
            }

            return true
        }

        @Throws(IOException::class)
        fun copyAssetFile(
            context: Context,
            assetFile: String,
            destFile: File
        ) {
            // Overwrites destFile. Its parent directory must already exist, and an IOException
            // propagates to the caller.
            context.assets.open(assetFile).use { input ->
                destFile.outputStream().use { output ->
                    AppLog.logger.debug(
                        "MaffUtils",
                        "copying assetFile = $assetFile to ${destFile.absolutePath}"
                    )
                    input.copyTo(output)
                }
            }
        }

        // Reads the list of asset files from "<path>.txt", one entry per line
        @Throws(IOException::class)
        private fun AssetManager.listFiles(path: String): List<String> = BufferedReader(InputStreamReader(this.open("$path.txt"))).useLines { it.toList() }


        /**
         * Empties dir but keeps dir itself. A missing directory or a null listing does nothing.
         */
        internal fun deleteDirectoryContents(dir: File) {
            if (dir.exists()) {
                dir.listFiles()?.forEach { file ->
                    file.deleteRecursively()
                }
            }
        }

        /**
         * Depth-first search that returns the directory directly holding a regular file named
         * fileNameToSearch, or null. Each subdirectory is fully searched before later siblings, so
         * with both "a/x.txt" and "b/x.txt" the result depends on listFiles order. A directory
         * with a matching name is only descended into, never returned.
         */
        fun findDirectoryContaining(directory: File, fileNameToSearch: String): File? {
            var result: File? = null

            // check to make sure that this directory actually is a directory
            if (directory.isDirectory) {
                AppLog.logger.debug("MaffUtils", "Searching directory ... " + directory.absoluteFile)

                // make sure we have permission to read the directory
                if (!directory.canRead()) {
                    AppLog.logger.warning("MaffUtils", "Permission Denied")
                } else {
                    val listFiles = directory.listFiles()

                    if (listFiles != null) {
                        // loop through all files in the directory
                        for (f in listFiles) {
                            AppLog.logger.debug("MaffUtils", "Processing file: " + f.name)

                            if (f.isDirectory) {
                                result = findDirectoryContaining(f, fileNameToSearch)
                                if (result != null) {
                                    break
                                }
                            } else {
                                // we are only concerned with regular file names
                                if (fileNameToSearch == f.name) {
                                    result = directory
                                    break
                                }
                            }
                        }
                    }
                }
            } else {
                AppLog.logger.warning("MaffUtils", directory.absoluteFile.toString() + " is not a directory!")
            }
            return result
        }

        /**
         * Only the path is built here; the directory is not created.
         */
        fun getMiniAppCacheDir(context: Context): File {
            return File(context.filesDir, "MiniAppCache_1")
        }

    }
}
