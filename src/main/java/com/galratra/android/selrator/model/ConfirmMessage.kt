/*
 * Models a confirmation response with timestamps, protocol, request status and method codes, an
 * optional request link and optional process messages; success() reports whether the request
 * status code is "succeeded". The Parcel layout is a fixed sequence: two strings, four nullable
 * objects each behind a presence int, then a flagged, sized list. createFromParcel reads them back
 * in that same order.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class ConfirmMessage(
    @field:Expose var createDateTime: String? = null,
    @field:Expose var requestReceiptDateTime: String? = null,
    @field:Expose var protocolStatusCode: CodeValueType? = null,
    @field:Expose var requestStatusCode: CodeValueType? = null,
    @field:Expose var requestMethodCode: CodeValueType? = null,
    @field:Expose var requestLink: RequestLink? = null,
    @field:Expose var processMessages: List<ProcessMessage>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns whether the request status code value is "succeeded".
     */
    fun success() = requestStatusCode?.codeValue == "succeeded"

    /**
     * Each nested code and the link write 1 and then their own fields, or a lone 0. This lets the
     * reader tell null apart from an object whose fields are all null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createDateTime)
        parcel.writeString(requestReceiptDateTime)
        protocolStatusCode?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        requestStatusCode?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        requestMethodCode?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        requestLink?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // With two messages, for example, this writes 1, 2 and then both messages in order; null
        // writes only 0.
        processMessages?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { message ->
                message.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<ConfirmMessage> {
        override fun createFromParcel(parcel: Parcel): ConfirmMessage {
            // The three CodeValueType reads map by position to protocol, request status and method
            // code. Because all three share one type, reordering the writes would swap them
            // without any error.
            return ConfirmMessage(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else CodeValueType.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CodeValueType.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CodeValueType.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else RequestLink.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ArrayList<ProcessMessage>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(ProcessMessage.CREATOR.createFromParcel(parcel))
                        }
                    })
        }

        override fun newArray(size: Int): Array<ConfirmMessage?> {
            return arrayOfNulls(size)
        }
    }
}
