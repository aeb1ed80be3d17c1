/*
 * Carries request links, a user message, a client action type code and a developer message, and
 * parcels them for Android. The nullable list and message objects are written as a presence int
 * followed by their contents, while the action code is written directly as a string.
 * Creator.createFromParcel reads them back in the same order, delegating to the RequestLink and
 * CodeValueType creators. Equality and hashing use all four properties. The @Expose marks limit
 * Gson to these fields only when the Gson instance is set to honor that annotation.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ProcessMessage(

        @Expose
        var links: MutableList<RequestLink>? = null,

        @Expose
        var userMessage: CodeValueType? = null,

        @Expose
        @SerializedName("clientActionTypeCode")
        var clientActionTypeCode: String? = null,

        @Expose
        var developerMessage: CodeValueType? = null

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Once this is-check passes, the cast below cannot produce null, so the !! that follows
        // cannot throw.
        if (other !is ProcessMessage) return false

        val that = other as ProcessMessage?

        if (links != that!!.links) return false
        if (userMessage != that.userMessage) return false
        if (clientActionTypeCode != that.clientActionTypeCode) return false
        return developerMessage == that.developerMessage

    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier scheme with 0 for null and covers the same four fields as equals,
        // so equal messages hash equally.
        var result = if (links != null) links!!.hashCode() else 0
        result = 31 * result + if (userMessage != null) userMessage!!.hashCode() else 0
        result = 31 * result + if (clientActionTypeCode != null) clientActionTypeCode!!.hashCode() else 0
        result = 31 * result + if (developerMessage != null) developerMessage!!.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "ProcessMessage(links=$links, userMessage=$userMessage, clientActionTypeCode=$clientActionTypeCode, developerMessage=$developerMessage)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list writes just 0. Otherwise it writes 1, then the size, then each RequestLink
        // in list order.
        out.writeInt(if (links == null) 0 else 1)
        links.let { links: MutableList<RequestLink>? ->
            if (links != null) {
                out.writeInt(links.size)
                for (x in 0 until links.size) {
                    links.get(x).writeToParcel(out, flags)
                }
            }
        }
        out.writeInt(if (userMessage == null) 0 else 1)
        userMessage?.let {
            it.writeToParcel(out, flags)
        }
        // Needs no presence flag, because writeString records null itself and readString returns
        // it on the reading side.
        out.writeString(clientActionTypeCode)
        out.writeInt(if (developerMessage == null) 0 else 1)
        developerMessage?.let {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProcessMessage> = Creator()
    }

    class Creator : Parcelable.Creator<ProcessMessage> {
        override fun createFromParcel(parcel: Parcel): ProcessMessage {
            return with(parcel) {
                // Reads fields in exactly the writeToParcel order. A nonzero flag means a size int
                // follows, then that many RequestLink entries, which are collected into a new
                // mutable ArrayList.
                val links: MutableList<RequestLink>? = if (readInt() == 0) null else arrayListOf<RequestLink>().apply {
                    val size = readInt()
                    repeat(size) {
                        add(RequestLink.CREATOR.createFromParcel(parcel))
                    }
                }
                // The flag int decides whether a CodeValueType follows. Reading one when none was
                // written would misalign clientActionTypeCode and every field after it.
                val userMessage = if (readInt() == 0) null else CodeValueType.CREATOR.createFromParcel(parcel)
                val clientActionTypeCode = readString()
                val developerMessage = if (readInt() == 0) null else CodeValueType.CREATOR.createFromParcel(parcel)

                ProcessMessage(links, userMessage, clientActionTypeCode, developerMessage)
            }
        }

        override fun newArray(size: Int): Array<ProcessMessage?> {
            return arrayOfNulls(size)
        }
    }
}
