/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper, not served):
 * the options of one crop, handed to the crop activity as a Parcelable. Only the options the app
 * reads.
 */
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields go into the parcel and come back in one fixed order, so writeToParcel and the Parcel
 * constructor must change together. The size option travels as its ordinal and the compress format
 * travels by name. Both titles come back as plain Strings, so any styling on them is lost.
 */
public class CropImageOptions implements Parcelable {
    public CharSequence activityTitle = "";
    public int activityMenuIconColor;
    public Uri outputUri = Uri.EMPTY;
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
    public int outputCompressQuality = 90;
    public int outputRequestWidth;
    public int outputRequestHeight;
    public CropImageView.RequestSizeOptions outputRequestSizeOptions = CropImageView.RequestSizeOptions.NONE;
    public boolean noOutputImage;
    public Rect initialCropWindowRectangle;
    public int initialRotation = -1;
    public boolean allowRotation = true;
    public boolean allowFlipping = true;
    public boolean allowCounterRotation;
    public int rotationDegrees = 90;
    public boolean fixAspectRatio;
    public CharSequence cropMenuCropButtonTitle;
    public int cropMenuCropButtonIcon;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        activityTitle = in.readString();
        activityMenuIconColor = in.readInt();
        outputUri = in.readParcelable(Uri.class.getClassLoader());
        outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
        outputCompressQuality = in.readInt();
        outputRequestWidth = in.readInt();
        outputRequestHeight = in.readInt();
        outputRequestSizeOptions = CropImageView.RequestSizeOptions.values()[in.readInt()];
        noOutputImage = in.readByte() != 0;
        initialCropWindowRectangle = in.readParcelable(Rect.class.getClassLoader());
        initialRotation = in.readInt();
        allowRotation = in.readByte() != 0;
        allowFlipping = in.readByte() != 0;
        allowCounterRotation = in.readByte() != 0;
        rotationDegrees = in.readInt();
        fixAspectRatio = in.readByte() != 0;
        String title = in.readString();
        cropMenuCropButtonTitle = title;
        cropMenuCropButtonIcon = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityTitle == null ? null : activityTitle.toString());
        dest.writeInt(activityMenuIconColor);
        dest.writeParcelable(outputUri, flags);
        dest.writeString(outputCompressFormat.name());
        dest.writeInt(outputCompressQuality);
        dest.writeInt(outputRequestWidth);
        dest.writeInt(outputRequestHeight);
        dest.writeInt(outputRequestSizeOptions.ordinal());
        dest.writeByte((byte) (noOutputImage ? 1 : 0));
        dest.writeParcelable(initialCropWindowRectangle, flags);
        dest.writeInt(initialRotation);
        dest.writeByte((byte) (allowRotation ? 1 : 0));
        dest.writeByte((byte) (allowFlipping ? 1 : 0));
        dest.writeByte((byte) (allowCounterRotation ? 1 : 0));
        dest.writeInt(rotationDegrees);
        dest.writeByte((byte) (fixAspectRatio ? 1 : 0));
        dest.writeString(cropMenuCropButtonTitle == null ? null : cropMenuCropButtonTitle.toString());
        dest.writeInt(cropMenuCropButtonIcon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Throws IllegalArgumentException for values no crop can use. */
    public void validate() {
        if (outputCompressQuality < 0 || outputCompressQuality > 100) {
            throw new IllegalArgumentException("Cannot set quality outside 0-100");
        }
        if (outputRequestWidth < 0 || outputRequestHeight < 0) {
            throw new IllegalArgumentException("Cannot set a negative output size");
        }
        if (rotationDegrees < 0 || rotationDegrees > 360) {
            throw new IllegalArgumentException("Cannot set rotation degrees outside 0-360");
        }
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
