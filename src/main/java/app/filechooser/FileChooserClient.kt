/*
 * Handles a WebView's file-upload requests through a three-option dialog (camera, image gallery,
 * PDF) and returns the chosen content URI to the page; it can also place phone calls.
 * onShowFileChooser stores the WebView callback, and the dialog starts a camera or picker intent
 * under one of the request codes. The host activity must forward its results to onActivityResult
 * so the stored callback receives a URI or null. Only one callback is pending at a time, and each
 * answer clears it.
 */
package app.filechooser

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.core.content.FileProvider

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

class FileChooserClient(activity: Activity) : WebChromeClient() {

    /**
     * Held weakly so the client does not keep a finished activity alive; methods read it through
     * get() and may find null.
     */
    private val activityRef : WeakReference<Activity>

    init {
        activityRef = WeakReference(activity)
    }

    /**
     * The WebView callback waiting for an answer; every onReceiveValue on it is followed by
     * setting it to null, so it is answered at most once.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Request codes are shared by activity results and runtime-permission requests, e.g. 102 marks
     * both the camera capture result and the CAMERA permission request.
     */
    val requestCodeGallery = 100
    val requestCodePdf = 101
    val requestCodeCamera = 102
    val requestCodeCall = 103
    /**
     * Set by createImageFile and read again in onActivityResult to rebuild the camera URI.
     */
    private lateinit var currentPhotoPath: String

    /**
     * The name is fixed, so each new capture overwrites the previous photo in the app's external
     * Pictures directory.
     */
    private fun createImageFile(): File {
        val storageDir = activityRef.get()?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val file = File(storageDir, "new_bill_picture.jpg")
        currentPhotoPath = file.absolutePath
        return file
    }

    /**
     * Stored so startCall can dial later, after the permission answer; calling startCall before
     * callPhone has run throws, since the field is lateinit.
     */
    private lateinit var phoneNumber: String

    fun callPhone(number: String) {
        phoneNumber = number
        val activity = activityRef.get()!!
        // Without CALL_PHONE only the permission is requested under requestCodeCall; the dial
        // happens when startCall is invoked afterwards.
        if (activity.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.CALL_PHONE),
                requestCodeCall
            )
        } else {
            startCall()
        }
    }

    fun startCall(){
        val phone = phoneNumber
        val uri = Uri.parse("tel:$phone")
        val intent = Intent(Intent.ACTION_CALL, uri)
        activityRef.get()!!.startActivity(intent)
    }

    fun openPdfPicker() {
        if(activityRef.get() == null){
            return
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // CATEGORY_OPENABLE limits results to content that can be opened as a stream, so the
        // returned URI can go straight to the page.
        intent.type = "application/pdf"
        val chooserIntent = Intent.createChooser(intent, "Select a PDF")
        activityRef.get()!!.startActivityForResult(chooserIntent, requestCodePdf)
    }

    fun openGalleryPicker() {
        if(activityRef.get() == null){
            return
        }
        val picture = Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val pictureDirectoryPath = Intent.createChooser(picture, "Select Image")
        picture.type = "image/*"
        activityRef.get()!!.startActivityForResult(pictureDirectoryPath, requestCodeGallery)
    }

    fun openCamera(){
        if(activityRef.get() == null){
            return
        }
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val activity = activityRef.get()!!
        activity.packageManager?.also {
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: IOException) {
                // Any failure before the camera starts answers the page with null here, because no
                // activity result will follow.
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
                return
            }

            try {
                // The camera app writes the photo through this content URI; onActivityResult must
                // rebuild it with the same authority.
                val photoURI: Uri = FileProvider.getUriForFile(
                activity,
                "com.welnolor.wiselymobile.fileprovider",
                photoFile!!
            )
                 takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

                activityRef.get()?.startActivityForResult(takePictureIntent, requestCodeCamera)
            } catch (e: Exception) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
                return
            }
        }
    }

    /**
     * Example: a cancelled camera (requestCode 102, resultCode not RESULT_OK) sends null; an OK
     * gallery or PDF result with data.data sends that one URI; an OK camera result sends the URI
     * rebuilt from currentPhotoPath, since EXTRA_OUTPUT puts the image in the file rather than in
     * data.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
            return
        }
        if (requestCode == requestCodeGallery || requestCode == requestCodePdf){
            if(data != null && data.data != null) {

                val file = data.data!!

                filePathCallback?.onReceiveValue(arrayOf(file))
            } else {
                filePathCallback?.onReceiveValue(null)
            }
            filePathCallback = null
        } else if (requestCode == requestCodeCamera) {

            if(activityRef.get() != null) {
                val file = File(currentPhotoPath)
                val photoURI: Uri = FileProvider.getUriForFile(
                    activityRef.get() as Context,
                    "com.welnolor.wiselymobile.fileprovider",
                    file
                )
                filePathCallback?.onReceiveValue(arrayOf(photoURI))
            }
            filePathCallback = null
        } else {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    /**
     * An earlier pending callback is answered with null before the new one is stored. Returning
     * true tells the WebView this client will call the callback itself.
     */
    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,fileChooserParams: FileChooserParams?): Boolean {
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = null
        this.filePathCallback = filePathCallback
        // These flags keep the dismiss listener from cancelling when an item was tapped, since
        // tapping an item also dismisses the dialog.
        var permissionsRequested = false
        var selected = false
        val dialog = activityRef.get()?.let{ activity ->
            AlertDialog.Builder(activity).apply {
                setTitle("Select an option")
                setItems(arrayOf("Take a picture", "Select from gallery", "Select a PDF")) { _, which ->
                        when (which) {
                            0 -> try {
                                // When CAMERA is denied, only the permission is requested and the
                                // callback stays pending.
                                if (activityRef.get()!!.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                                    activityRef.get()!!.requestPermissions(
                                        arrayOf(Manifest.permission.CAMERA),
                                        requestCodeCamera
                                    )
                                    permissionsRequested = true
                                } else {
                                    openCamera()
                                    selected = true
                                }
                            } catch (e: ActivityNotFoundException) {
                                this@FileChooserClient.filePathCallback = null
                            }
                            1 -> try {
                                // Gallery and PDF both check READ_EXTERNAL_STORAGE and differ only
                                // in request code and picker.
                                if (activityRef.get()!!.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                                    activityRef.get()!!.requestPermissions(
                                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                                        requestCodeGallery
                                    )
                                    permissionsRequested = true
                                } else {
                                    openGalleryPicker()
                                    selected = true
                                }
                            } catch (e: ActivityNotFoundException) {
                                this@FileChooserClient.filePathCallback = null
                            }
                            2 -> try {
                                if (activityRef.get()!!.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                                    activityRef.get()!!.requestPermissions(
                                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                                        requestCodePdf
                                    )
                                    permissionsRequested = true
                                } else {
                                    openPdfPicker()
                                    selected = true
                                }
                            } catch (e: ActivityNotFoundException) {
                                this@FileChooserClient.filePathCallback = null
                            }
                        }

                }
                setOnDismissListener {
                    // Dismissed without a choice: release the pending callback
                    if(!permissionsRequested && !selected){
                        this@FileChooserClient.filePathCallback?.onReceiveValue(null)
                        this@FileChooserClient.filePathCallback = null
                    }
                }
            }.create()
        }
        dialog?.show()
        return true
    }
}
