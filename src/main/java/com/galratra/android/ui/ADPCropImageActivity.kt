package com.galratra.android.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.welnolor.wiselymobile.R
import com.theartofdev.edmodo.cropper.CropImageView
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageOptions
import app.util2.AppLog
import java.io.File
import java.io.IOException

/**
 * Listens for image-load completion (onSetImageUriComplete) and crop completion (onCropImageComplete). Both listeners are attached in
 * onStart and removed in onStop.
 */
class ADPCropImageActivity : BaseActivity(), CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {
    /** The crop image view library widget used in the activity. */
    private lateinit var cropImageView: CropImageView

    /** Persist URI image to crop URI if specific permissions are required.  */
    private var sourceUri: Uri? = null

    /** The options that were set by the caller.  */
    private lateinit var options: CropImageOptions

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.crop_image_activity)
        cropImageView = findViewById<CropImageView>(R.id.cropImageView)
        val bundle = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
        sourceUri = bundle?.getParcelable("CROP_IMAGE_EXTRA_SOURCE")
        // Without an options extra, a default CropImageOptions is used, so options is always set before the
        // menu or any callback reads it.
        options = (bundle?.getParcelable<CropImageOptions>("CROP_IMAGE_EXTRA_OPTIONS") ?: CropImageOptions())

        // Skipped when the activity is recreated from saved state, so the load or permission
        // request does not run a second time.
        if (savedInstanceState == null) {
            // When there is no source, either camera permission is requested with code 2011 or
            // CropImage.startPickImageActivity is called at once. The 2011 result also calls CropImage.startPickImageActivity, whether or not permission
            // was granted.
            if (sourceUri == null || sourceUri == Uri.EMPTY) {
                if (CropImage.isExplicitCameraPermissionRequired(this)) {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), 2011)
                } else {
                    CropImage.startPickImageActivity(this)
                }
            } else {
                cropImageView.setImageUriAsync(sourceUri)
            }
        }

        val actionBar = supportActionBar
        if (actionBar != null) {
            // A null or empty activityTitle falls back to the default title string.
            val title =
                if (options.activityTitle != null && options.activityTitle.length > 0) options.activityTitle
                else resources.getString(R.string.crop_image_activity_title)
            actionBar.setTitle(title)
            actionBar.setDisplayHomeAsUpEnabled(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.crop_image_menu, menu)

        // With allowRotation false, both rotate items are removed. With allowRotation true, allowCounterRotation also forces rotate-left
        // to be visible.
        if (!options.allowRotation) {
            menu.removeItem(R.id.crop_image_menu_rotate_left)
            menu.removeItem(R.id.crop_image_menu_rotate_right)
        } else if (options.allowCounterRotation) {
            menu.findItem(R.id.crop_image_menu_rotate_left).setVisible(true)
        }

        if (!options.allowFlipping) {
            menu.removeItem(R.id.crop_image_menu_flip)
        }

        if (options.cropMenuCropButtonTitle != null) {
            val cropItem = menu.findItem(R.id.crop_image_menu_crop)
            cropItem.setTitle(options.cropMenuCropButtonTitle)
        }

        // Stays null unless a custom icon loads, so the crop item is tinted only when cropMenuCropButtonIcon supplied
        // its icon.
        var cropIcon: Drawable? = null
        try {
            // A cropMenuCropButtonIcon of 0 means no custom icon. A failure to load is logged and the default icon is
            // kept.
            if (options.cropMenuCropButtonIcon != 0) {
                cropIcon = ContextCompat.getDrawable(this, options.cropMenuCropButtonIcon)
                menu.findItem(R.id.crop_image_menu_crop).setIcon(cropIcon)
            }
        } catch (e: Exception) {
            Log.w("AIC", "Failed to read menu crop drawable", e)
        }

        if (options.activityMenuIconColor != 0) {
            tintMenuItem(menu, R.id.crop_image_menu_rotate_left, options.activityMenuIconColor)
            tintMenuItem(menu, R.id.crop_image_menu_rotate_right, options.activityMenuIconColor)
            tintMenuItem(menu, R.id.crop_image_menu_flip, options.activityMenuIconColor)
            if (cropIcon != null) {
                tintMenuItem(menu, R.id.crop_image_menu_crop, options.activityMenuIconColor)
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.crop_image_menu_crop) {
            cropImage()
            return true
        }

        if (item.itemId == R.id.crop_image_menu_rotate_left) {
            // Left negates rotationDegrees. For example, 90 gives -90 for left and +90 for right.
            rotateImage(-options.rotationDegrees)
            return true
        }

        if (item.itemId == R.id.crop_image_menu_rotate_right) {
            rotateImage(options.rotationDegrees)
            return true
        }

        if (item.itemId == R.id.crop_image_menu_flip_horizontally) {
            cropImageView.flipImageHorizontally()
            return true
        }

        if (item.itemId == R.id.crop_image_menu_flip_vertically) {
            cropImageView.flipImageVertically()
            return true
        }

        // The up button cancels, the same as back.
        if (item.itemId == dosh.core.R.id.home) {
            setCancelledResult()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setCancelledResult()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // Code 201 is the storage permission request. A granted result loads the image; a denied
        // one shows a toast and cancels.
        if (requestCode == 201) {
            if (sourceUri != null && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cropImageView.setImageUriAsync(sourceUri)
            } else {
                Toast.makeText(this, R.string.crop_image_activity_no_permissions, Toast.LENGTH_LONG).show()
                setCancelledResult()
            }
        }
        if (requestCode == 2011) {
            CropImage.startPickImageActivity(this)
        }
    }

    // region: Private methods
    /** Rotate the image in the crop image view.  */
    private fun rotateImage(degrees: Int) {
        cropImageView.rotateImage(degrees)
    }

    /** Crop the image into the output uri, or finish directly if the options say so.  */
    private fun cropImage() {
        // With noOutputImage set, the activity finishes with RESULT_OK, no output uri and sample size 1, and
        // no crop is done.
        if (options.noOutputImage) {
            finishWithResult(null, null, 1)
        } else {
            val outputUri = getOutputUri()
            // Cropping runs asynchronously, and its outcome arrives through onCropImageComplete.
            cropImageView.saveCroppedImageAsync(
                outputUri,
                options.outputCompressFormat,
                options.outputCompressQuality,
                options.outputRequestWidth,
                options.outputRequestHeight,
                options.outputRequestSizeOptions
            )
        }
    }

    private fun getOutputDirectory(): File {
        // File.createTempFile throws IOException if this directory does not exist.
        val callCacheDir = File(this.cacheDir, "upload_docs")
        if (!callCacheDir.exists()) {
            callCacheDir.mkdirs()
        }
        return callCacheDir
    }

    /**
     * Get Uri to save cropped image at.<br></br>
     * Will return the uri in options if given, if not will return a temp file uri.
     */
    private fun getOutputUri(): Uri {
        // A null or empty outputUri means no caller-supplied target, so a temp file is created instead.
        var outputUri = options.outputUri
        if (outputUri == null || outputUri == Uri.EMPTY) {
            try {
                // JPEG maps to .jpg and PNG to .png; any other format gets .webp.
                val ext = if (options.outputCompressFormat == Bitmap.CompressFormat.JPEG) ".jpg"
                else if (options.outputCompressFormat == Bitmap.CompressFormat.PNG) ".png"
                else ".webp"
                val tmpFile = File.createTempFile("cropped", ext, getOutputDirectory())
                AppLog.logger.debug(TAG, "tmpFile path: ${tmpFile.absolutePath}")
                outputUri = Uri.fromFile(tmpFile)
            } catch (e: IOException) {
                // Rethrown unchecked, so the failure propagates out of cropImage.
                throw RuntimeException("Failed to create temp file for output image", e)
            }
        }
        AppLog.logger.debug(TAG, "outputUri path: ${outputUri.path}")
        return outputUri
    }

    /** Result with cropped image data or error if failed.  */
    private fun finishWithResult(cropBitmap: Uri?, error: Exception?, sampleSize: Int) {
        // Any error gives result code 204 instead of RESULT_OK.
        val resultCode = if (error == null) Activity.RESULT_OK else 204
        if (error != null) {
            AppLog.logger.debugWithObject(TAG, "Error cropping image.", error)
        }
        setResult(resultCode, getResultIntent(cropBitmap, error, sampleSize))
        finish()
    }

    private fun setCancelledResult() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /** Get intent instance to be used for the result of this activity. */
    private fun getResultIntent(uri: Uri?, error: Exception?, sampleSize: Int): Intent {
        AppLog.logger.debug(TAG, "getResultIntent: imageUri: ${cropImageView.imageUri}, uri: $uri")
        val result = CropImage.ActivityResult(
            cropImageView.imageUri,
            uri,
            error,
            cropImageView.cropPoints,
            cropImageView.cropRect,
            cropImageView.rotatedDegrees,
            cropImageView.wholeImageRect,
            sampleSize
        )
        val intent = Intent()
        // The caller's original extras are echoed back, with the crop result added under
        // CROP_IMAGE_EXTRA_RESULT.
        intent.putExtras(getIntent())
        intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result)
        return intent
    }

    /** Tint the icon of the menu item with the given item id and color.  */
    private fun tintMenuItem(menu: Menu, menuItemId: Int, color: Int) {
        val menuItem: MenuItem? = menu.findItem(menuItemId)
        if (menuItem != null) {
            val menuIcon: Drawable? = menuItem.icon
            if (menuIcon != null) {
                try {
                    // mutate() keeps the tint from changing other users of the same drawable
                    // resource.
                    menuIcon.mutate()
                    // SRC_ATOP recolors the icon while keeping its alpha shape.
                    menuIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    menuItem.icon = menuIcon
                } catch (e: Exception) {
                    Log.w("AIC", "Failed to update menu item color", e)
                }
            }
        }
    }
    // endregion
    /**
     * Called when cropping completes, with the cropped image or an error. */
    override fun onCropImageComplete(view: CropImageView?, result: CropImageView.CropResult) {
        finishWithResult(result.uri, result.error, result.sampleSize)
    }

    /**
     * On image load completed, apply the configured aspect ratio, crop rect and rotation.
     */
    override fun onSetImageUriComplete(view: CropImageView?, uri: Uri?, error: Exception?) {
        if (error == null) {
            cropImageView.setFixedAspectRatio(options.fixAspectRatio)
            if (options.initialCropWindowRectangle != null) {
                cropImageView.setCropRect(options.initialCropWindowRectangle)
            }
            // An initialRotation of -1 or below leaves the loaded rotation unchanged.
            if (options.initialRotation > -1) {
                cropImageView.setRotatedDegrees(options.initialRotation)
            }
        } else {
            // A load failure finishes with code 204 and sample size 1.
            finishWithResult(null, error, 1)
        }
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For code 200, a cancel is passed on to the caller. On OK, a source uri is resolved and
        // either storage permission is requested (code 201) or the image loads directly.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_CANCELED) {
                setCancelledResult()
            }
            if (resultCode == Activity.RESULT_OK) {
                sourceUri = CropImage.getPickImageResultUri(this, data)
                if (CropImage.isReadExternalStoragePermissionsRequired(this, sourceUri)) {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 201)
                } else {
                    cropImageView.setImageUriAsync(sourceUri)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        cropImageView.setOnSetImageUriCompleteListener(this)
        cropImageView.setOnCropImageCompleteListener(this)
    }

    override fun onStop() {
        super.onStop()
        cropImageView.setOnSetImageUriCompleteListener(null)
        cropImageView.setOnCropImageCompleteListener(null)
    }

    companion object {
        private const val TAG = "ADPCropImageActivity"
    }
}
