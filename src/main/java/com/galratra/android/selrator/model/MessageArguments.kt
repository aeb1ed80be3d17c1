/*
 * Carries one named argument, with its path and value, that Gson can read or write and that can be
 * passed between Android components as a Parcelable.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class MessageArguments(
    @field:Expose
    var argumentName: String? = null,
    @field:Expose
    var argumentPath: String? = null,
    @field:Expose
    var argumentValue: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageArguments> = object : Parcelable.Creator<MessageArguments> {
            override fun createFromParcel(source: Parcel): MessageArguments = MessageArguments(
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<MessageArguments?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the three strings in constructor order, and createFromParcel reads them back in that
     * same order. Because readString accepts null, a missing value comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(argumentName)
        dest.writeString(argumentPath)
        dest.writeString(argumentValue)
    }
}
