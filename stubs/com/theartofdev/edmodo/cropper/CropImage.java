/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper, not served):
 * the entry to the crop activity (a builder of its intent), the result it hands back, and the
 * helpers for picking the image to crop. Only the members the app calls.
 */
package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;

public final class CropImage {
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result the crop activity set, or null when the intent carries none. */
    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }

    /** True when the app declares the camera permission in its manifest and it is not granted yet. */
    public static boolean isExplicitCameraPermissionRequired(Context context) {
        return hasPermissionInManifest(context, Manifest.permission.CAMERA)
                && context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
    }

    /** True for a content uri that cannot be read without the storage permission the app lacks. */
    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && !isUriReadable(context, uri);
    }

    /** Opens the image chooser (gallery or camera) for result PICK_IMAGE_CHOOSER_REQUEST_CODE. */
    public static void startPickImageActivity(Activity activity) {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(gallery, "Select source");
        Uri output = getCaptureImageOutputUri(activity);
        if (output != null) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        activity.startActivityForResult(chooser, PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /** The picked image: the data uri of a gallery pick, or the camera's output file. */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        boolean isCamera = data == null || data.getData() == null
                || MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction());
        return isCamera ? getCaptureImageOutputUri(context) : data.getData();
    }

    private static Uri getCaptureImageOutputUri(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? Uri.fromFile(new File(dir, "pickImageResult.jpeg")) : null;
    }

    private static boolean isUriReadable(Context context, Uri uri) {
        try {
            context.getContentResolver().openInputStream(uri).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean hasPermissionInManifest(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Builds the intent that starts a crop activity on an image with the chosen options. */
    public static final class ActivityBuilder {
        private final Uri source;
        private final CropImageOptions options = new CropImageOptions();

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setOutputUri(Uri outputUri) {
            options.outputUri = outputUri;
            return this;
        }

        public ActivityBuilder setAllowCounterRotation(boolean allow) {
            options.allowCounterRotation = allow;
            return this;
        }

        public Intent getIntent(Context context, Class<?> cls) {
            options.validate();
            Intent intent = new Intent(context, cls);
            Bundle bundle = new Bundle();
            bundle.putParcelable(CROP_IMAGE_EXTRA_SOURCE, source);
            bundle.putParcelable(CROP_IMAGE_EXTRA_OPTIONS, options);
            intent.putExtra(CROP_IMAGE_EXTRA_BUNDLE, bundle);
            return intent;
        }
    }

    /** What the crop activity hands back: the source, the cropped image (or error) and the crop. */
    public static final class ActivityResult extends CropImageView.CropResult implements Parcelable {
        public ActivityResult(Uri originalUri, Uri uri, Exception error, float[] cropPoints, Rect cropRect,
                              int rotation, Rect wholeImageRect, int sampleSize) {
            super(originalUri, uri, error, cropPoints, cropRect, rotation, wholeImageRect, sampleSize);
        }

        private ActivityResult(Parcel in) {
            super(in.<Uri>readParcelable(Uri.class.getClassLoader()),
                    in.<Uri>readParcelable(Uri.class.getClassLoader()),
                    (Exception) in.readSerializable(),
                    in.createFloatArray(),
                    in.<Rect>readParcelable(Rect.class.getClassLoader()),
                    in.readInt(),
                    in.<Rect>readParcelable(Rect.class.getClassLoader()),
                    in.readInt());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(getOriginalUri(), flags);
            dest.writeParcelable(getUri(), flags);
            dest.writeSerializable(getError());
            dest.writeFloatArray(getCropPoints());
            dest.writeParcelable(getCropRect(), flags);
            dest.writeInt(getRotation());
            dest.writeParcelable(getWholeImageRect(), flags);
            dest.writeInt(getSampleSize());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
