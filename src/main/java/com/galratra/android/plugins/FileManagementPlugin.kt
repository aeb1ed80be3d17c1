/*
 * Serves a Cordova plugin that lets the web page pick or photograph files, read a stored file back
 * as a data URL, and upload files as a multipart request. selectFiles shows a bottom sheet. Its
 * camera row goes through takePhotoAction, and its library and document rows go through
 * launchFilePicker. Each starts an activity whose result comes back to onActivityResult, which
 * tells them apart by request code. Camera photos and single picked images pass through the crop
 * activity and resizeImageIfMaxExceeded before the stored callbackContext is answered with a JSON
 * list of UploadFile. selectFileRequest and currentPhotoPath carry state across these round trips
 * and are saved and restored with the activity state. Copies live in the upload_docs cache
 * directory, which is cleared when the plugin starts and after each successful upload.
 */
package com.galratra.android.plugins

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.welnolor.wiselymobile.R
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.models.plugin.filemanagement.SelectFileRequest
import com.galratra.android.models.plugin.filemanagement.SelectFileResponse
import com.galratra.android.models.plugin.filemanagement.UploadFile
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.networking.MultipartBuilder
import com.galratra.android.networking.ResponseCallback
import com.galratra.android.ui.ADPCropImageActivity
import com.galratra.android.webview.ADPWebView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.theartofdev.edmodo.cropper.CropImage
import id.zelory.compressor.Compressor
import id.zelory.compressor.compressFormat
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.size
import id.zelory.compressor.saveBitmap
import app.session.SessionManager
import app.util2.AppLog
import app.util2.UriEncoder
import app.util2.clearDirectory
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import localization.LocalizationManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterface
import org.apache.cordova.CordovaWebView
import org.json.JSONArray
import progress.ProgressHost

/**
 * The constructor parameters are only copied into the private fields below; the plugin keeps no
 * other reference to them.
 */
class FileManagementPlugin(
    mADPNetworkManager: ADPNetworkManager,
    mSessionManager: SessionManager,
    mAnalyticsManager: AnalyticsManager,
    mLocalizationManager: LocalizationManager,
    mGson: Gson
) : BasePlugin() {
    private val networkManager = mADPNetworkManager
    private val sessionManager = mSessionManager
    private val analyticsManager = mAnalyticsManager
    private val localizationManager = mLocalizationManager
    /**
     * Set by selectFiles, uploadFiles and onRestoreStateForActivityResult, and read by every
     * branch of onActivityResult. A result that arrives before any of these has run would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var callbackContext: CallbackContext
    private val gson: Gson = mGson
    /**
     * The request from the latest selectFiles or takePhotoAction call. onActivityResult and
     * resizeImageIfMaxExceeded read its featureId and fileSizeLimit long after the call that set
     * it has returned.
     */
    private var selectFileRequest: SelectFileRequest = SelectFileRequest()
    /**
     * Absolute path of the camera output file. An empty value means no photo is pending, which the
     * CORDOVA_TOOL_CHOOSE_PHOTO branch treats as a failure.
     */
    private var currentPhotoPath: String = ""
    /**
     * Lets registerActivityResultCallback hand this plugin to Cordova at most once per instance.
     */
    private var activityResultRegistered = false
    /**
     * Set in initialize; notifyRestPlugin goes through it to find the REST plugin.
     */
    private var webView: ADPWebView? = null

    /** Flag to check if uploading a photo is specifically for profile pic **/
    private var isProfileUpload = false

    /** Internal object to hold file upload parameters **/

    @Keep
    class UploadObject(
        val featureID: String?,
        val method: String?,
        val eventsObject: JsonObject?,
        val headerArray: List<Map<String, String>>?,
        val contentType: String?,
        val fileArray: Array<UploadFile>?,
        val uploadURI: String?
    )

    /** The upload file output directory **/
    private val uploadDirectory: File
        get() {
            // Recomputed on every access from the activity's cache directory. createCacheFile
            // creates the folder when it is missing.
            return File(cordova.activity.cacheDir, "upload_docs")
        }

    /** The file provider authority (for FileProvider) **/
    private val fileProviderAuthority: String
        get() {
            // Every FileProvider.getUriForFile call in this class passes this authority, so it has
            // to match a FileProvider registered for the app's package.
            return "${cordova.activity.application.packageName}.fileprovider"
        }

    /**  Does the device have a camera for taking photos? **/
    private val hasCamera: Boolean
        get() {
            val packageManager = cordova.activity.packageManager
            // FEATURE_CAMERA_ANY is true for a front, back or external camera.
            return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        }

    /** Clear out the upload directory **/
    private fun clearUploadDirectory() {
        clearDirectory(uploadDirectory)
    }

    /** If the context is a progress host, hide its progress indicator **/
    private fun hideProgress(context: Context) {
        // Any context that is not a ProgressHost is left untouched.
        when (context) {
            is ProgressHost -> context.dismissProgress()
        }
    }

    /**
     * Parses the same JSON args string that selectFiles received and uses only the first request.
     * It does not update selectFileRequest, so the result branch relies on the copy selectFiles
     * stored.
     */
    private fun launchFilePicker(args: String, callbackContext: CallbackContext) {
        val type = object : TypeToken<List<SelectFileRequest?>?>() {}.type
        val input = gson.fromJson<List<SelectFileRequest>>(args, type)
        if (input.isEmpty()) {
            callbackContext.error("Invalid or no upload file specification sent")
            return
        }
        val request = input[0]
        val mimeTypes = mutableListOf<String>()
        // The start event is recorded before the picker opens. A later cancel is recorded
        // separately in onActivityResult.
        analyticsManager.trackSelectFilesStarted(request.featureId, request.maxNumberOfFiles)

        // Compare the request's acceptable file type array, and reduce to a simple mimetype list
        // for the "intent" chooser
        for (fileType in request.fileTypeFilterArray) {
            // Extensions with no known MIME type are dropped, e.g. ["pdf","jpg","xyz"] gives
            // ["application/pdf","image/jpeg"].
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType)
            if (mimeType != null) {
                mimeTypes.add(mimeType)
            }
        }
        val mimeTypeArray = mimeTypes.toTypedArray()
        val openDocumentIntent =
            Intent()
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypeArray)
                .setAction(Intent.ACTION_OPEN_DOCUMENT)
        // If we can handle multiple files, specify so to the user
        if (request.maxNumberOfFiles > 1) {
            // With multiple selection the chosen URIs come back in the intent's clipData rather
            // than its data, and onActivityResult reads both.
            openDocumentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        val chooserIntent = Intent.createChooser(openDocumentIntent, "Select a file")
        // The result for code 2222 is handled in the CORDOVA_TOOL_CHOOSE_FILES branch of
        // onActivityResult.
        registerActivityResultCallback()
        cordova.startActivityForResult(this, chooserIntent, CORDOVA_TOOL_CHOOSE_FILES)
    }

    /**
     * A null sourceImageUri means the camera file at currentPhotoPath. The camera path passes
     * copyToFile false, so the crop overwrites that cache file. The picker path passes true,
     * giving a null output URI so the cropper picks its own output location and the user's
     * original is never written. Callers pass isProfileUpload as isUploading. The result arrives
     * under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun startImageCrop(sourceImageUri: Uri?, copyToFile: Boolean, isUploading: Boolean) {
        val imageUri = sourceImageUri ?: File(currentPhotoPath).toUri()
            val cropImageInputBuilder = CropImage.activity(imageUri)
        cropImageInputBuilder.setOutputUri(if (copyToFile) null else imageUri)
        if (isUploading) {
            cropImageInputBuilder.setAllowCounterRotation(true)
        }
        val cropImageIntent =
            cropImageInputBuilder.getIntent(
                cordova.activity,
                ADPCropImageActivity::class.java
            )
        cordova.startActivityForResult(this, cropImageIntent, CROP_IMAGE_ACTIVITY_REQUEST_CODE)
    }

    /** Tells the RESTPlugin to clear its cache after an upload. */
    private fun notifyRestPlugin() {
        // When webView is null or no REST plugin is found, the null checks skip clearCache.
        val pm = webView?.pluginManager
        val restPlugin = pm?.getPlugin("REST") as RESTPlugin?
        restPlugin?.clearCache()
    }

    /**
     * Returns ogImageFile itself when it already fits, otherwise a new file in upload_docs.
     * deleteOriginal is only acted on when a new file is produced.
     */
    private suspend fun resizeImageIfMaxExceeded(
        ogImageFile: File,
        maxSize: Long,
        featureId: String,
        deleteOriginal: Boolean
    ): File {
        var m = maxSize
        // Limits below 100 are read as megabytes and anything from 100 up as bytes, e.g. 5 becomes
        // 5 * 1024 * 1024 = 5242880 bytes, while 204800 stays 204800 bytes.
        if (m < 100) {
            m = (m * 1024 * 1024.0).toLong()
        }
        var maxSize = m
        // An image that already fits is returned as is and is not deleted, even when
        // deleteOriginal is true.
        if (ogImageFile.length() <= maxSize) {
            AppLog.logger.debug(
                TAG,
                "File size ${ogImageFile.length()}  is NOT larger than maxSize $maxSize, skipping resizing"
            )
            return ogImageFile
        } else {
            AppLog.logger.debug(
                TAG,
                "File size ${ogImageFile.length()}  is larger than maxSize $maxSize, resizing image"
            )
        }
        var possiblyResizedPhoto = ogImageFile
        // Keyed on the stored request's featureId, not on the featureId parameter.
        if (selectFileRequest.featureId == "tacu_profile") {
            val options = BitmapFactory.Options()
            // Decoding fills options.outWidth and outHeight, which choose whether the bounds step
            // runs.
            var bitmap = BitmapFactory.decodeFile(ogImageFile.absolutePath, options)
            val height = options.outHeight
            val width = options.outWidth
            // If either side is over 500 px the image is scaled to exactly 500x500, e.g. 4000x3000
            // becomes 500x500 and 600x400 becomes 500x500; 500x300 is left alone.
            if (height > 500 || width > 500) {
                AppLog.logger.debug(TAG, "Adjusting image bounds to 500x500")
                possiblyResizedPhoto = createCacheFile(ogImageFile.name)
                bitmap = BitmapFactory.decodeFile(ogImageFile.absolutePath)
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 500, 500, true)
                // Written at quality 100 in the format derived from the original's extension, so
                // the size limit is enforced by the Compressor step that follows.
                saveBitmap(
                    scaledBitmap,
                    possiblyResizedPhoto,
                    ogImageFile.compressFormat(),
                    100
                )
                AppLog.logger.debug(
                    TAG,
                    "New size after adjusting: ${possiblyResizedPhoto.length()}"
                )
            }
        }
        // Records the size before any resizing.
        analyticsManager.trackTakePhotoCompressed(featureId, ogImageFile.length())
        AppLog.logger.debug(
            TAG,
            "possiblyResizedPhoto size ${possiblyResizedPhoto.length()}  is larger than maxSize $maxSize, resizing image"
        )
        // A fresh cache file is used as Compressor's destination. If the bounds step already
        // brought the photo under the limit, that step's file is returned instead.
        var resized = createCacheFile(ogImageFile.name)
        if (possiblyResizedPhoto.length() > maxSize) {
            resized =
                Compressor.compress(cordova.activity, possiblyResizedPhoto) {
                    destination(resized)
                    // Compressor is given the limit in bytes, as converted at the top of this
                    // method.
                    size(maxSize)
                }
        } else {
            resized = possiblyResizedPhoto
        }
        AppLog.logger.debug(
            TAG,
            "File size ${ogImageFile.length()}  is larger than maxSize $maxSize, \n resized image to ${resized.length()}"
        )
        // Only reached after a new file was produced, so the returned file is never the one
        // deleted here.
        if (deleteOriginal) {
            try {
                ogImageFile.delete()
            } catch (excpetion: IOException) {
                AppLog.logger.errorWithThrowable(
                    TAG,
                    "Failed to delete original image prior to compression.",
                    excpetion
                )
            }
        }
        return resized
    }

    /** Shows a bottom sheet with the available file sources for the request **/
    @PluginAction(action = "selectFiles")
    @Keep
    suspend fun selectFiles(data: JSONArray, callbackContext: CallbackContext) {
        // Kept so onActivityResult can answer the page after the picker or camera activity
        // returns.
        this.callbackContext = callbackContext
        val args = data.toString()
        val type = object : TypeToken<List<SelectFileRequest?>?>() {}.type
        val input = gson.fromJson<List<SelectFileRequest>>(args, type)
        if (input.isEmpty()) {
            callbackContext.error("Invalid or no upload file specification sent")
            return
        }
        val request = input[0]
        // Stored for the activity result handlers, which run after this method has returned.
        selectFileRequest = request

        // Decides the isUploading flag passed to startImageCrop for both camera and picked images.
        isProfileUpload = request.featureId == "tacu_profile"
        // Set up the filter for the type of files we're supposed to be dealing with
        val filterWithMime = HashSet<String>()
        for (fileType in request.fileTypeFilterArray) {
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType)
            if (mimeType != null) {
                // Only the top-level type is kept, e.g. "jpg" gives "image/jpeg", from which
                // "image" is stored, and "pdf" gives "application".
                filterWithMime.add(mimeType.substringBefore("/"))
                AppLog.logger.debug(TAG, "Adding mime sub-type: $mimeType")
            }
        }

        // First inflate the layout that will display the select image options
        val inflater = cordova.activity.layoutInflater
        // Inflated without a parent, so the view is cast to LinearLayout and the option rows are
        // appended to it below.
        val view = inflater.inflate(R.layout.bottom_sheet_dialog, null)
        val sheetView: LinearLayout = view as LinearLayout
        val dialog = BottomSheetDialog(sheetView.context)
        dialog.setContentView(sheetView)
        dialog.setDismissWithAnimation(true)
        // Camera and library rows appear only if some requested extension maps to an image type,
        // and the camera row also needs a camera. The document row is always added.
        if (filterWithMime.contains("image")) {
            if (hasCamera) {
                val cameraItem = inflater.inflate(R.layout.modal_bottom_item, sheetView, false)
                cameraItem.findViewById<ImageView>(R.id.image)
                    .setImageResource(R.drawable.ic_photo_camera_black_24px)
                cameraItem.findViewById<TextView>(R.id.text).text =
                    localizationManager.getLocalizedStringById("AND_takeAPhoto", R.string.upload_docs_take_photo)
                // Each row captures the raw args string, and the chosen action parses it again
                // itself.
                cameraItem.setOnClickListener { onCameraOptionClick(args, callbackContext, dialog, it) }
                sheetView.addView(cameraItem)
            }
            val libraryItem = inflater.inflate(R.layout.modal_bottom_item, sheetView, false)
            libraryItem.findViewById<ImageView>(R.id.image)
                .setImageResource(R.drawable.ic_photo_library_black_24px)
            libraryItem.findViewById<TextView>(R.id.text).text =
                localizationManager.getLocalizedStringById("AND_photoLibrary", R.string.upload_docs_photo_library)
            libraryItem.setOnClickListener { onLibraryOptionClick(args, callbackContext, dialog, it) }
            sheetView.addView(libraryItem)
        }
        val documentItem = inflater.inflate(R.layout.modal_bottom_item, sheetView, false)
        documentItem.findViewById<ImageView>(R.id.image)
            .setImageResource(R.drawable.ic_file_black_24px)
        documentItem.findViewById<TextView>(R.id.text).text =
            localizationManager.getLocalizedStringById("IOS_documents", R.string.upload_docs_document)
        documentItem.setOnClickListener { onDocumentOptionClick(args, callbackContext, dialog, it) }
        sheetView.addView(documentItem)
        // Only showing the dialog is dispatched to the main thread; the layout work above runs on
        // whatever dispatcher called selectFiles.
        withContext(Dispatchers.Main) {
            dialog.show()
        }
    }

    // region -- Event handlers
    private fun onCameraOptionClick(args: String, callbackContext: CallbackContext, dialog: BottomSheetDialog, view: View) {
        // takePhotoAction is given to validatePermission with the CAMERA permission and the raw
        // args. The sheet is dismissed right away, without waiting for that action.
        validatePermission(arrayOf(Manifest.permission.CAMERA), args, callbackContext, {data, callbackContext ->
            takePhotoAction(
                data,
                callbackContext
            )
        }, null)
        dialog.dismiss()
    }

    private fun onLibraryOptionClick(args: String, callbackContext: CallbackContext, dialog: BottomSheetDialog, view: View){
        // The library and document rows both open the same document picker. The request's MIME
        // filter, not the row, decides which files can be chosen.
        val selectFileCallback = {args: String, callbackContext: CallbackContext -> launchFilePicker(args, callbackContext) }
        selectFileCallback(args, callbackContext)
        dialog.dismiss()
    }

    private fun onDocumentOptionClick(args: String, callbackContext: CallbackContext, dialog: BottomSheetDialog, view: View) {
        val selectFileCallback = {args: String, callbackContext: CallbackContext -> launchFilePicker(args, callbackContext) }
        selectFileCallback(args, callbackContext)
        dialog.dismiss()
    }
    // endregion

    private fun registerActivityResultCallback() {
        // cordova.setActivityResultCallback is called only the first time through.
        if (! activityResultRegistered) {
            cordova.setActivityResultCallback(this)
            activityResultRegistered = true
        }
    }

    /**
     * Returns true once the camera launch is scheduled and false on every failure path. Only the
     * file-creation and URI failures report an error to the page.
     */
    private fun takePhotoAction(args: String, callbackContext: CallbackContext): Boolean {
        val type = object : TypeToken<List<SelectFileRequest?>?>() {}.type
        val input = gson.fromJson<List<SelectFileRequest>>(args, type)
        if (input.isEmpty()) {
            callbackContext.error("Invalid or no upload file specification sent")
            return false
        }

        selectFileRequest = input[0]
        val photoFile: File =
            try {
                // Produces a name like upload_docs/image<random digits>.jpg through
                // createCacheFile.
                createCacheFile("image.jpg")
            } catch (e: IOException) {
                analyticsManager.trackTakePhotoFailed(
                    selectFileRequest.featureId,
                    3L
                )
                callbackContext.error("Error creating image file")
                return false
            }

        // Continue only if the file was successfully created
        val photoURI =
            FileProvider.getUriForFile(
                cordova.activity,
                fileProviderAuthority,
                photoFile
            )
        if (photoURI != null) {
            // Must be set before the camera starts, because the CORDOVA_TOOL_CHOOSE_PHOTO branch
            // and startImageCrop(null, ...) read it, possibly after the activity state was
            // restored.
            currentPhotoPath = photoFile.absolutePath
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // With EXTRA_OUTPUT the camera writes the full image to the FileProvider URI, so the
            // result intent carries no image and onActivityResult only checks resultCode and
            // currentPhotoPath.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // Null when no installed app handles ACTION_IMAGE_CAPTURE.
            val hasComponent = cameraIntent.resolveActivity(cordova.activity.packageManager)
            if (hasCamera && hasComponent != null) {
                // The start runs in a coroutine on the main dispatcher, so true is returned before
                // the camera activity has actually been started.
                launch(Dispatchers.Main) {
                    registerActivityResultCallback()
                    cordova.startActivityForResult(
                        this@FileManagementPlugin,
                        cameraIntent,
                        CORDOVA_TOOL_CHOOSE_PHOTO
                    )
                    analyticsManager.trackTakePhotoStarted(
                        selectFileRequest.featureId
                    )
                }
                return true
            } else {
                analyticsManager.trackTakePhotoFailed(
                    selectFileRequest.featureId,
                    2L
                )
                AppLog.logger.warning(TAG, "No camera or camera component available!")
            }
        } else {
            analyticsManager.trackTakePhotoFailed(
                selectFileRequest.featureId,
                5L
            )
            callbackContext.error("Unable to create image file for capture")
        }
        return false
    }

    /**
     * Creates a file in the 'upload_docs' directory with same extension, but with a name padded to
     * at least 3 characters in length.
     */
    fun createCacheFile(filename: String): File {
        // The File is only used to split the name, so any directory part of filename is ignored,
        // e.g. "a/b.jpg" gives name "b" and extension "jpg".
        val tempFile = File(filename)
        val ext = tempFile.extension
        val name = padPrefix(tempFile.nameWithoutExtension)
        val outputTempDir = uploadDirectory
        if (! outputTempDir.exists()) {
            // mkdir creates only the last level, which is enough because the cache directory
            // itself already exists.
            outputTempDir.mkdir()
        }
        // createTempFile adds random digits between prefix and suffix, e.g. "ab.pdf" becomes
        // something like ab0123456.pdf. A name with no extension gets the suffix ".", e.g.
        // README123456.
        return File.createTempFile(name, ".$ext", outputTempDir)
    }

    /**
     * Holds the Bundle keys, the request codes and the prefix helper used by createCacheFile.
     */
    companion object FilePrefixPadder {
        private const val BUNDLE_CURRENT_PHOTO_PATH = "currentPhotoPath"
        private const val BUNDLE_SELECT_FILE_REQUEST = "selectFileRequest"
        private const val BASE64 = "base64Encode"
        const val TAG = "FileManagementPlugin"
        /**
         * The three request codes must stay distinct, because onActivityResult picks its branch by
         * them alone.
         */
        private const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203
        private const val CORDOVA_TOOL_CHOOSE_PHOTO = 1111
        private const val CORDOVA_TOOL_CHOOSE_FILES = 2222

        /**
         * Pads the prefix with zeros to a minimum length of 3 characters, the shortest prefix
         * File.createTempFile accepts.
         */
        fun padPrefix(prefix: String): String {
            var paddedPrefix: String = prefix
            // "a" becomes "a00" and "" becomes "000"; prefixes of three or more characters are
            // returned unchanged.
            while (paddedPrefix.length < 3) {
                paddedPrefix += "0"
            }
            return paddedPrefix
        }
    }

    // Cordova Plugin implementation below

    /** Returns the file at the given path as a data URL, scaled by the given factor **/
    @PluginAction(action = "getFile")
    @Keep
    suspend fun getFile(data: JSONArray, context: CallbackContext) {
        var dataUrl: String
        // Expects an object as the first array element. When it is missing, filePath stays "" and
        // the blank-path error is sent.
        val args = data.optJSONObject(0)
        var filePath: String? = ""
        if (args != null) {
            filePath = args.optString("filePath")
        }
        var scale = 0.5
        if (args != null) {
            // A missing or non-numeric scale falls back to 0.5.
            scale = args.optDouble("scale", 0.5)
        }
        AppLog.logger.debug(
            TAG,
            "getFile() args = $data"
        )
        if (filePath!!.isNotBlank()) {
            try {
                // Each exception type caught below is mapped to its own error message; any other
                // exception propagates out of this method.
                dataUrl = UriEncoder.toDataUri(cordova.activity, filePath, scale)
                AppLog.logger.debug(
                    TAG,
                    "getFile() returning dataUrl= $dataUrl"
                )
                context.success(dataUrl)
            } catch (fne: FileNotFoundException) {
                AppLog.logger.errorWithThrowable(TAG, "File not found: ", fne)
                context.error("File not found!")
            } catch (ise: IllegalArgumentException) {
                AppLog.logger.errorWithThrowable(TAG, "Error scaling bitmap: ", ise)
                context.error("Error scaling image to size!")
            } catch (npe: NullPointerException) {
                AppLog.logger.errorWithThrowable(TAG, "NPE while parsing uri: ", npe)
                context.error("Bad file path!")
            }
        } else {
            context.error("File path cannot be blank!")
        }
    }

    /** Keeps a reference to the hosting web view **/
    override fun initialize(cordova: CordovaInterface, appView: CordovaWebView) {
        super.initialize(cordova, appView)
        // Any CordovaWebView that is not an ADPWebView throws ClassCastException here.
        this.webView = appView as ADPWebView
    }

    /** Cordova passes the activity results for the activities started by this plugin here **/
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        AppLog.logger.debug(
            TAG,
            "onActivityResult requestCode: $requestCode resultCode: $resultCode intent extras: ${intent?.extras}"
        )
        when (requestCode) {
            CORDOVA_TOOL_CHOOSE_FILES -> {

                // A cancelled picker, or an OK result without an intent, is reported as "No file
                // selected".
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // Copying and resizing run on the IO dispatcher, and the page is answered from
                    // that coroutine.
                    launch(Dispatchers.IO) {
                        val fileUris = mutableListOf<Uri>()
                        // A single selection comes back in data. A multiple selection comes back
                        // in clipData, whose items without a URI are skipped.
                        var uri = intent.data
                        if (uri != null) {
                            // Single file selection
                            fileUris.add(uri)
                        } else {
                            val clipData = intent.clipData
                            if (clipData != null) {
                                val clipCount = clipData.itemCount
                                for (i in 0 until clipCount) {
                                    uri = clipData.getItemAt(i)?.uri
                                    if (uri != null) fileUris.add(uri)
                                }
                            }
                        }
                        var ogImageFile: File
                        val filePlus =
                            SelectFileResponse()
                        for (uri in fileUris) {
                            // URIs that UploadFile cannot describe are skipped without being
                            // reported.
                            val uploadFile =
                                UploadFile.createWithUri(
                                    cordova.activity,
                                    uri
                                ) ?: continue
                            // Success is recorded once per usable file, each time with a count of
                            // 1.
                            analyticsManager.trackSelectFilesSuccess(
                                selectFileRequest.featureId,
                                1L
                            )
                            AppLog.logger.debug(TAG, "result")
                            try {
                                ogImageFile = createCacheFile(uploadFile.fileName)
                                val ogImageUri = Uri.fromFile(ogImageFile)
                                // A single picked image is sent to the crop activity instead. The
                                // coroutine returns without answering, and the
                                // CROP_IMAGE_ACTIVITY_REQUEST_CODE branch answers later.
                                if (uploadFile.isImage() && fileUris.size == 1) {
                                    currentPhotoPath = uri.path ?: ""
                                    startImageCrop(uri, true, isProfileUpload)
                                    return@launch
                                }
                                // Copies the picked content into the cache file with a 2048-byte
                                // buffer. If the stream cannot be opened, the cache file stays
                                // empty.
                                FileOutputStream(ogImageFile).use { out ->
                                    cordova.activity.contentResolver.openInputStream(uri)
                                        ?.use { stream -> stream.copyTo(out, 2048) }
                                }
                                // The raw fileSizeLimit is compared here, while
                                // resizeImageIfMaxExceeded converts values below 100 to megabytes.
                                // With a limit of 5, any image over 5 bytes enters the resize
                                // call, which then checks it against 5242880 bytes.
                                if (uploadFile.fileSize > selectFileRequest.fileSizeLimit && uploadFile.isImage()) {
                                    AppLog.logger.debug(
                                        TAG,
                                        "File is too large, resizing."
                                    )
                                    ogImageFile =
                                        resizeImageIfMaxExceeded(
                                            ogImageFile,
                                            selectFileRequest.fileSizeLimit,
                                            selectFileRequest.featureId,
                                            true
                                        )
                                }
                                // The response carries a content URI for the cache copy, not the
                                // URI the picker returned.
                                val outboundImageUri =
                                    FileProvider.getUriForFile(
                                        cordova.activity,
                                        fileProviderAuthority,
                                        ogImageFile
                                    )
                                if (outboundImageUri != null) {
                                    val filePlusUploadFile =
                                        UploadFile.createWithUri(
                                            cordova.activity,
                                            outboundImageUri
                                        )
                                    if (filePlusUploadFile != null) {
                                        filePlus.add(filePlusUploadFile)
                                    }
                                }
                            } catch (exception: IOException) {
                                AppLog.logger.errorWithThrowable(
                                    TAG,
                                    "Exception selecting file for upload",
                                    exception
                                )
                            }
                        }
                        // With no usable files this sends an empty JSON array as a success.
                        val uploadResponseString = gson.toJson(filePlus)
                        val uploadResponse =
                            JSONArray(uploadResponseString)
                        AppLog.logger.debug(
                            TAG,
                            "Sending response to callback: $uploadResponse"
                        )
                        callbackContext.success(uploadResponse)
                    }
                } else {
                    analyticsManager.trackSelectFilesFailed(
                        selectFileRequest.featureId,
                        5L
                    )
                    callbackContext.error("No file selected")
                }
            }
            CORDOVA_TOOL_CHOOSE_PHOTO -> {
                // The path comes from takePhotoAction or from restored state. A cancelled camera
                // or an empty path is reported as "No photo taken".
                if (resultCode == Activity.RESULT_OK && currentPhotoPath.isNotEmpty()) {
                    startImageCrop(null, false, isProfileUpload)
                } else {
                    analyticsManager.trackTakePhotoFailed(
                        selectFileRequest.featureId,
                        5L
                    )
                    callbackContext.error("No photo taken")
                }
            }
            CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                launch(Dispatchers.IO) {
                    // The crop result is read before resultCode is checked, and the error branch
                    // only reads it through a safe call.
                    val result = CropImage.getActivityResult(intent)
                    if (resultCode == Activity.RESULT_OK) {
                        AppLog.logger.debug(
                            TAG,
                            "Crop images successful with result = $result"
                        )
                        // The crop output path. With deleteOriginal true, the crop output is
                        // removed only when a resized copy replaces it.
                        val imageFile = File(result.uri.path ?: "")
                        val resizedImageFile: File =
                            resizeImageIfMaxExceeded(
                                imageFile,
                                selectFileRequest.fileSizeLimit,
                                selectFileRequest.featureId,
                                true
                            )
                        val uploadImageUri =
                            FileProvider.getUriForFile(
                                cordova.activity,
                                fileProviderAuthority,
                                resizedImageFile
                            )
                        val uploadFile =
                            UploadFile.createWithUri(
                                cordova.activity,
                                uploadImageUri
                            )
                        AppLog.logger.debug(
                            TAG,
                            "uploadFile = $uploadFile"
                        )
                        if (uploadFile != null) {
                            val filePlus =
                                SelectFileResponse()
                            filePlus.add(uploadFile)
                            // The page receives a one-element JSON array describing the cropped
                            // and possibly resized image.
                            callbackContext.success(JSONArray(gson.toJson(filePlus)))
                            analyticsManager.trackTakePhotoSuccess(
                                selectFileRequest.featureId,
                                uploadFile.fileSize
                            )
                        }
                    } else {
                        AppLog.logger.error(
                            TAG,
                            StringBuilder().append("Error cropping file: ")
                                .append(result?.error).toString()
                        )
                        callbackContext.error("Error cropping file")
                    }
                }
            }
            else -> {
                AppLog.logger.warning(TAG, "Unexpected request code = $requestCode")
            }
        }
    }

    /** Restores a callback context so that a call to the web page isn't orphaned, and never called
     * back.
     */
    override fun onRestoreStateForActivityResult(state: Bundle?, callbackContext: CallbackContext) {
        AppLog.logger.debug(
            TAG,
            "onRestoreStateForActivityResult() bundle = $state"
        )
        // With no saved state, the existing fields are kept and only the callback context is
        // replaced.
        if (state != null) {
            val extras = state
            selectFileRequest =
                extras.getParcelable(BUNDLE_SELECT_FILE_REQUEST) ?: SelectFileRequest()
            // Falls back to "", which makes a later camera result count as a failure.
            currentPhotoPath = extras.getString(BUNDLE_CURRENT_PHOTO_PATH, "")
            AppLog.logger.debug(
                TAG,
                "onRestoreStateForActivityResult() - setting currentPhotoPath to: $currentPhotoPath"
            )
        }
        // The context Cordova supplies after the activity is recreated replaces the stale one, so
        // results can still reach the page.
        this.callbackContext = callbackContext
    }

    /** Save internal state so it isn't lost **/
    override fun onSaveInstanceState(): Bundle? {
        AppLog.logger.debug(TAG, "onSaveInstanceState()")
        val bundle = Bundle()
        // Only selectFileRequest and currentPhotoPath are written, under the same keys that
        // onRestoreStateForActivityResult reads.
        bundle.putParcelable(BUNDLE_SELECT_FILE_REQUEST, selectFileRequest)
        bundle.putString(BUNDLE_CURRENT_PHOTO_PATH, currentPhotoPath)
        return bundle
    }

    /** Called after the plugin is created; clears out the upload directory **/
    override fun pluginInitialize() {
        super.pluginInitialize()
        AppLog.logger.debug(TAG, "FileManagementPlugin initialized!")
        // Removes copies left in upload_docs by earlier runs.
        clearUploadDirectory()
    }

    /** Uploads the given files, together with the events object, as a multipart request.
     * @param context: The context; if it is a progress host, a progress indicator is shown during the upload
     * @param featureId The feature ID to use when logging etc.
     *
     * @param url: The URL to upload to
     */
    private fun uploadFile2(
        context: Context,
        featureId: String?,
        url: String,
        callback: ResponseCallback<String, String>,
        headers: MutableMap<String, String>,
        eventsObject: JsonObject?,
        fileArray: List<UploadFile>
    ) {
        // The progress indicator is hidden again in both branches of uploadCallback.
        if (context is ProgressHost) {
            val dialog = context
            dialog.showProgress(
                "",
                localizationManager.getLocalizedStringById(
                    "AND_uploading",
                    R.string.upload_docs_uploading
                ),
                false
            )
        }
        // A null or empty events object counts as no data.
        val hasData = eventsObject != null && eventsObject.size() > 0
        val base64Encode = if (hasData) {
            // The base64Encode key inside the events object chooses the body format and defaults
            // to true. With no events data the OkHttp branch is always used, e.g. null takes the
            // OkHttp branch, {"a":1} the MultipartBuilder branch, and {"base64Encode":false,"a":1}
            // the OkHttp branch.
            eventsObject?.get(BASE64)?.asBoolean ?: true // Use base64 encoding by default
        } else { false }
        AppLog.logger.debug(
            TAG, "uploadFile() shouldBase64Encode = $base64Encode jsonBody = $eventsObject"
        )
        val uploadBody = if (base64Encode) {
            // We're using a multi-part upload stream, so build that data if we have it
            val dataBuilder = MultipartBuilder(context)
            if (hasData) {
                dataBuilder.addJson(eventsObject.toString())
            }
            for (file in fileArray) {
                // filePath is parsed as a URI, and its path supplies only the part name and
                // extension. Unknown extensions are sent as image/jpeg.
                val parsedUri = Uri.parse(file.filePath)
                val tempBitmapFile = File(parsedUri.path)
                val mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(tempBitmapFile.extension)
                    ?: "image/jpeg"
                dataBuilder.addFile(tempBitmapFile.name, parsedUri.toString(), mimeType, base64Encode)
            }
            // Overwrites any caller-supplied Content-Type so the header boundary matches the body.
            headers["Content-Type"] = "multipart/form-data; boundary=${dataBuilder.boundary}"
            // build the data into a byte array
            dataBuilder.build().toRequestBody("multipart/form-data; boundary=${dataBuilder.boundary}".toMediaType())
        } else {
            // Without base64 encoding, OkHttp's built-in multi-part builder is used
            val multiPartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            if (hasData) {
                multiPartBodyBuilder.addFormDataPart("json", eventsObject.toString())
            }
            for (file in fileArray) {
                val parsedUri = Uri.parse(file.filePath)
                val tempFile = File(parsedUri.path)
                // The file's name field names the form part and falls back to "uploadfile" when
                // null or blank.
                var fieldNameId = file.name ?: ""
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(tempFile.extension)
                    ?: "image/jpeg"
                if (fieldNameId.isBlank()) fieldNameId = "uploadfile" // give a default name if there isn't a specified one
                // Each file is read fully into memory. A file whose stream cannot be opened adds
                // no part.
                context.contentResolver?.openInputStream(parsedUri)
                    ?.use {
                        val fileData = it.readBytes()
                        val fileDataBody = fileData.toRequestBody(mimeType.toMediaType())
                        multiPartBodyBuilder.addFormDataPart(fieldNameId, tempFile.name, fileDataBody)
                    }
            }
            multiPartBodyBuilder.build()
        }
        val fId: String = featureId ?: "no_feature_id"
        // Captured by uploadCallback and set just before the request, so the tracked time covers
        // only the network request.
        var startUploadTime: Long = 0

        val uploadCallback =
            object : ResponseCallback<String, String> {
                override fun success(response: String) {
                    val totalUploadTime = Calendar.getInstance().timeInMillis - startUploadTime
                    analyticsManager.trackUploadFilesSuccess(
                        fId,
                        totalUploadTime
                    )
                    hideProgress(context)
                    // we have success, so clear the upload directory
                    clearUploadDirectory()
                    // clearing REST cache
                    notifyRestPlugin()
                    callback.success(response)
                }

                override fun error(error: String) {
                    analyticsManager.trackUploadFilesFailed(
                        fId,
                        0L
                    )
                    hideProgress(context)
                    callback.error(error)
                }
            }
        startUploadTime = Calendar.getInstance().timeInMillis
        analyticsManager.trackUploadFilesCount(fId, fileArray.size)
        analyticsManager.trackUploadFilesStarted(fId, uploadBody.contentLength())
        // The body and headers built above go out in one request, and uploadCallback answers
        // callback.
        networkManager.executeUploadRequest(url, uploadCallback, headers, uploadBody)
    }

    @PluginAction(action = "uploadFiles")
    @Keep
    suspend fun uploadFiles(data: JSONArray, callbackContext: CallbackContext) {
        this.callbackContext = callbackContext
        try {
            // Gson maps the first array object onto UploadObject by field name; its @Keep
            // annotation keeps those names intact for reflection.
            val dataString = data.getJSONObject(0).toString()
            val uploadObject =
                gson.fromJson(dataString, UploadObject::class.java)
            val headers = hashMapOf<String, String>()
            val headerArray = uploadObject.headerArray
            // Copy over the header keys/values to the headers we'll be sending in the request
            headerArray?.let {
                for (header in it) {
                    // All header maps are merged into one, so a later map's value wins for a
                    // duplicate key, e.g. [{"A":"1"},{"A":"2"}] sends A: 2.
                    for ((key, value) in header) { headers[key] = value }
                }
            }
            val fileArray = uploadObject.fileArray
            // A null or empty file list is rejected before any progress indicator is shown.
            if (fileArray.isNullOrEmpty()) {
                callbackContext.error("upload file array is null, or empty")
                return
            }
            // Forwards the response or error to the web page's callback.
            val callbackWrapper = object : ResponseCallback<String, String> {
                override fun error(error: String) { AppLog.logger.debugLazy(TAG) { "UploadFiles() error response: $error" }
                                                    callbackContext.error(error) }
                override fun success(response: String) { AppLog.logger.debugLazy(TAG) {"UploadFiles() success: $response"}
                                                         callbackContext.success(response) }
            }
            var uploadUrl = uploadObject.uploadURI
            if (uploadUrl != null) {
                // A URI that does not start with "http" is made absolute, e.g. "/docs" becomes the
                // server session's apiServerURL + "/redboxroute/docs".
                if (!uploadUrl.startsWith("http")) uploadUrl = sessionManager.getServerSession()?.apiServerURL + "/redboxroute" + uploadUrl
                uploadFile2(cordova.activity, uploadObject.featureID, uploadUrl, callbackWrapper, headers, uploadObject.eventsObject, fileArray.toList() )
            }
        } catch (exception: Exception) {
            AppLog.logger.errorWithThrowable(TAG, "Exception caught in UploadFiles()", exception)
            AppLog.logger.logCrash(TAG, exception)
            hideProgress(cordova.activity)
            callbackContext.error("Error uploading files")
        }
    }
}
