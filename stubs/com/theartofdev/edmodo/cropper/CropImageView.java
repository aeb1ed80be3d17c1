/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper, not served):
 * an ImageView that loads an image from a uri, keeps a crop rectangle, rotation and flips, and
 * writes the cropped image to a uri. Loading and saving run on a worker thread and report to the
 * listeners on the main thread. No crop overlay is drawn; the crop rectangle is set in code.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends ImageView {

    public enum RequestSizeOptions { NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The outcome of a crop: the cropped image's uri or the error, and the crop that was made. */
    public static class CropResult {
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;
        private final float[] cropPoints;
        private final Rect cropRect;
        private final int rotation;
        private final Rect wholeImageRect;
        private final int sampleSize;

        CropResult(Uri originalUri, Uri uri, Exception error, float[] cropPoints, Rect cropRect,
                   int rotation, Rect wholeImageRect, int sampleSize) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
            this.cropPoints = cropPoints;
            this.cropRect = cropRect;
            this.rotation = rotation;
            this.wholeImageRect = wholeImageRect;
            this.sampleSize = sampleSize;
        }

        public Uri getOriginalUri() { return originalUri; }
        public Uri getUri() { return uri; }
        public Exception getError() { return error; }
        public boolean isSuccessful() { return error == null; }
        public float[] getCropPoints() { return cropPoints; }
        public Rect getCropRect() { return cropRect; }
        public int getRotation() { return rotation; }
        public Rect getWholeImageRect() { return wholeImageRect; }
        public int getSampleSize() { return sampleSize; }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Uri imageUri;
    private Bitmap bitmap;
    private Rect cropRect;
    private int rotatedDegrees;
    private boolean flipHorizontally;
    private boolean flipVertically;
    private boolean fixAspectRatio;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /** Decodes the image on a worker thread; the crop starts as the whole image, unrotated. */
    public void setImageUriAsync(final Uri uri) {
        new Thread(() -> {
            Bitmap loaded = null;
            Exception error = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                // This stub decodes the whole image at full resolution. The library instead
                // decodes a subsampled copy sized to the view.
                loaded = BitmapFactory.decodeStream(in);
                if (loaded == null) {
                    error = new IllegalArgumentException("Not an image: " + uri);
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = loaded;
            final Exception failure = error;
            mainHandler.post(() -> {
                if (failure == null) {
                    imageUri = uri;
                    bitmap = result;
                    cropRect = new Rect(0, 0, result.getWidth(), result.getHeight());
                    // This stub ignores the image's EXIF orientation and starts every image at
                    // zero degrees. The library turns the loaded image to match its EXIF
                    // orientation.
                    rotatedDegrees = 0;
                    flipHorizontally = false;
                    flipVertically = false;
                    setImageBitmap(result);
                }
                OnSetImageUriCompleteListener listener = onSetImageUriCompleteListener;
                if (listener != null) {
                    listener.onSetImageUriComplete(this, uri, failure);
                }
            });
        }, "CropImageView-load").start();
    }

    /**
     * In this stub the flag is only stored: nothing here holds the crop rectangle to an aspect
     * ratio. In the library, a fixed aspect ratio keeps the crop window's proportions while it is
     * resized.
     */
    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
    }

    public boolean isFixAspectRatio() {
        return fixAspectRatio;
    }

    /** The crop within the image, clipped to it. */
    public void setCropRect(Rect rect) {
        if (bitmap == null || rect == null) {
            return;
        }
        Rect clipped = new Rect(rect);
        if (clipped.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            cropRect = clipped;
        }
    }

    public Rect getCropRect() {
        return cropRect == null ? null : new Rect(cropRect);
    }

    public Rect getWholeImageRect() {
        return bitmap == null ? null : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /** The crop rectangle's corners: left-top, right-top, right-bottom, left-bottom. */
    public float[] getCropPoints() {
        if (cropRect == null) {
            return null;
        }
        return new float[]{cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    public void setRotatedDegrees(int degrees) {
        rotatedDegrees = ((degrees % 360) + 360) % 360;
        applyTransform();
    }

    public void rotateImage(int degrees) {
        setRotatedDegrees(rotatedDegrees + degrees);
    }

    public void flipImageHorizontally() {
        flipHorizontally = !flipHorizontally;
        applyTransform();
    }

    public void flipImageVertically() {
        flipVertically = !flipVertically;
        applyTransform();
    }

    private Matrix transform() {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotatedDegrees);
        matrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
        return matrix;
    }

    private void applyTransform() {
        if (bitmap != null) {
            setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), transform(), true));
        }
    }

    /**
     * Crops, rotates and flips the image, fits it to the requested size, and writes it to the uri
     * in the given format; the result reaches the crop listener.
     */
    public void saveCroppedImageAsync(final Uri saveUri, final Bitmap.CompressFormat format, final int quality,
                                      final int reqWidth, final int reqHeight, final RequestSizeOptions options) {
        final Bitmap source = bitmap;
        final Rect rect = getCropRect();
        final Matrix matrix = transform();
        new Thread(() -> {
            Exception error = null;
            try {
                if (source == null || rect == null) {
                    throw new IllegalStateException("No image to crop");
                }
                Bitmap cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height(), matrix, true);
                cropped = resize(cropped, reqWidth, reqHeight, options);
                try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                    if (out == null || !cropped.compress(format, quality, out)) {
                        throw new java.io.IOException("Cannot write the cropped image to " + saveUri);
                    }
                }
            } catch (Exception e) {
                error = e;
            }
            // The sample size is fixed at 1 here because this stub never subsamples on load. The
            // library reports the factor it used to decode the image.
            final CropResult result = new CropResult(imageUri, error == null ? saveUri : null, error,
                    getCropPoints(), rect, rotatedDegrees, getWholeImageRect(), 1);
            mainHandler.post(() -> {
                OnCropImageCompleteListener listener = onCropImageCompleteListener;
                if (listener != null) {
                    listener.onCropImageComplete(this, result);
                }
            });
        }, "CropImageView-save").start();
    }

    private static Bitmap resize(Bitmap bitmap, int reqWidth, int reqHeight, RequestSizeOptions options) {
        // This stub returns the bitmap untouched for SAMPLING. In the library, SAMPLING subsamples
        // the image while it is loaded from a uri, so that its smaller side falls between the
        // requested size and twice that size.
        if (reqWidth <= 0 || reqHeight <= 0 || options == RequestSizeOptions.NONE || options == RequestSizeOptions.SAMPLING) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (options == RequestSizeOptions.RESIZE_EXACT) {
            return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        }
        float scale = Math.min((float) reqWidth / width, (float) reqHeight / height);
        if (options == RequestSizeOptions.RESIZE_INSIDE && scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }
}
