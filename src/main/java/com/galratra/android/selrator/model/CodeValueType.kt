/*
 * Carries a code value, its message text, optional message arguments and an optional list of
 * request links, with Gson's Expose on each backing field, and flattens them into a Parcel. Nested
 * objects are written by their own writeToParcel and read back by their CREATOR. Each one follows
 * a presence int so that null can be rebuilt on the reading side.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class CodeValueType(@field:Expose var codeValue: String? = null,
                         @field:Expose var messageTxt: String? = null,
                         @field:Expose var messageArguments: MessageArguments? = null,
                         @field:Expose var links: List<RequestLink>? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(codeValue)
        parcel.writeString(messageTxt)
        messageArguments?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // A list is written as flag 1, then its size, then each link in order. An empty list
        // writes 1,0 and reads back as an empty list, while null writes only 0.
        links?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { link ->
                link.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<CodeValueType> {
        override fun createFromParcel(parcel: Parcel): CodeValueType {
            // Constructor arguments are evaluated left to right, which matches the write order;
            // reordering them would misread the Parcel.
            return CodeValueType(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            MessageArguments.CREATOR.createFromParcel(parcel)
                        }
                    },
                    if (parcel.readInt() == 0) null else ArrayList<RequestLink>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(RequestLink.CREATOR.createFromParcel(parcel))
                        }
                    })
        }

        override fun newArray(size: Int): Array<CodeValueType?> {
            return arrayOfNulls(size)
        }
    }
}
