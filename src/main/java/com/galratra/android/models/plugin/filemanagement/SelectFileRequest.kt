/*
 * Carries file-selection options, with JSON names for two fields, and lets them pass between
 * Android components as a Parcelable. A Parcel is read back sequentially, so writeToParcel and
 * createFromParcel must handle the fields in the same order.
 */
package com.galratra.android.models.plugin.filemanagement

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SelectFileRequest(
    var fileSizeLimit: Long = 2,
    @SerializedName("fileTypeFilterArr") var fileTypeFilterArray: MutableList<String> = mutableListOf(),
    var maxNumberOfFiles: Long = 1,
    var batchSizeLimit: Long = 15,
    @SerializedName("featureID") var featureId: String = "defaultFeature"
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(fileSizeLimit)
        parcel.writeStringList(fileTypeFilterArray)
        parcel.writeLong(maxNumberOfFiles)
        parcel.writeLong(batchSizeLimit)
        parcel.writeString(featureId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectFileRequest> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them; changing one side
         * without the other shifts every later value.
         */
        override fun createFromParcel(parcel: Parcel): SelectFileRequest {
            return SelectFileRequest(
                parcel.readLong(),
                parcel.createStringArrayList()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SelectFileRequest?> {
            return arrayOfNulls(size)
        }
    }
}
