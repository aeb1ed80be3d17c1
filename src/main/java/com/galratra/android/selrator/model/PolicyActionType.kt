/*
 * Holds one policy action's fields and moves them across Android parcels, with its own equality,
 * hashing and text output. writeToParcel and Creator.createFromParcel form a pair. After the two
 * leading strings, each nullable field is preceded by a presence int (0 absent, 1 present). The
 * links list is written as a count followed by each LinkType through its own writeToParcel. The
 * reader must consume values in exactly the order the writer emits them, so adding, removing or
 * reordering a field means changing both methods together.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.util2.AppLog

@Keep
data class PolicyActionType(
        var operationID: String? = null,
        var actionTypeCode: String? = null,
        var confirmationRequiredIndicator: Boolean? = false,
        var canonicalUri: String? = null,
        var defaultIndicator: Boolean? = null,
        var sequence: Int? = null,
        var links: List<LinkType>? = null,
        var geofencingIndicator: Boolean? = null
) : Parcelable {

    /**
     * Compares all eight properties, with links compared by list equality, so two instances match
     * only when every field matches. Both paths that return true also write a log line.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            AppLog.log("SelraTorMetaModel", "this === other")
            return true
        } else if (other?.javaClass != this.javaClass) {
            return false
        }

        // compare the elements
        val otherPolicyActionType = other as PolicyActionType
        if (otherPolicyActionType.operationID != operationID) {
            return false
        }
        if (otherPolicyActionType.actionTypeCode != actionTypeCode) {
            return false
        }
        if (otherPolicyActionType.confirmationRequiredIndicator != confirmationRequiredIndicator) {
            return false
        }
        if (otherPolicyActionType.canonicalUri != canonicalUri) {
            return false
        }
        if (otherPolicyActionType.defaultIndicator != defaultIndicator) {
            return false
        }
        if (otherPolicyActionType.sequence != sequence) {
            return false
        }
        if (otherPolicyActionType.geofencingIndicator != geofencingIndicator) {
            return false
        }
        if (otherPolicyActionType.links != links) {
            return false
        }

        AppLog.log("SelraTorMetaModel", "all values the same")
        return true
    }

    /**
     * Builds a debug string from every field, appending each link with its index. For example, two
     * links produce link[0] and link[1] before the closing "link complete" marker.
     */
    override fun toString(): String {
        return with(StringBuilder()) {
            append("operationID: " + operationID + "\n")
            append("actionTypeCode: " + actionTypeCode + "\n")
            append("confirmationRequredIndicator: " + confirmationRequiredIndicator)
            append("canonicalUri: " + canonicalUri)
            append("defaultIndicator: " + defaultIndicator)
            append("sequence: " + sequence)
            append("geofencingIndicator: " + geofencingIndicator)
            links?.forEachIndexed { index, element ->
                append("  link[$index]: $element")
            }
            append("link complete")
            return@with toString()
        }
    }

    /**
     * Combines the same eight fields as equals with the multiply-by-31 scheme, with null
     * contributing 0, so equal instances always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = operationID?.hashCode() ?: 0
        result = 31 * result + (actionTypeCode?.hashCode() ?: 0)
        result = 31 * result + (confirmationRequiredIndicator?.hashCode() ?: 0)
        result = 31 * result + (canonicalUri?.hashCode() ?: 0)
        result = 31 * result + (defaultIndicator?.hashCode() ?: 0)
        result = 31 * result + (sequence?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        result = 31 * result + (geofencingIndicator?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(operationID)
        out.writeString(actionTypeCode)
        // Writes the presence flag first, then the value as 1 or 0 only when the field is
        // non-null. For example, false writes 1 then 0, and null writes a single 0.
        out.writeInt(if (confirmationRequiredIndicator == null) 0 else 1)
        confirmationRequiredIndicator?.let {
            out.writeInt(if (it == true) 1 else 0)
        }
        out.writeString(canonicalUri)
        out.writeInt(if (defaultIndicator == null) 0 else 1)
        defaultIndicator?.let {
            out.writeInt(if (it == true) 1 else 0)
        }
        out.writeInt(if (sequence == null) 0 else 1)
        sequence?.let {
            out.writeInt(it)
        }
        // A null list writes only 0, while an empty list writes 1 and then a count of 0, so the
        // reader can tell null apart from empty.
        out.writeInt(if (links == null) 0 else 1)
        links?.let { links ->
            val linkCount = links.size
            out.writeInt(linkCount)
            for (x in 0 until linkCount) {
                links.get(x).writeToParcel(out, flags)
            }
        }
        out.writeInt(if (geofencingIndicator == null) 0 else 1)
        geofencingIndicator?.let {
            out.writeInt(if (it == true) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PolicyActionType> = Creator()
    }

    class Creator : Parcelable.Creator<PolicyActionType> {
        override fun createFromParcel(parcel: Parcel): PolicyActionType {
            return with(parcel) {
                val operationID = readString()
                val actionTypeCode = readString()
                // The first int decides between null and present. The second int is read only when
                // the first is nonzero, and any nonzero second value becomes true.
                val confirmationRequiredIndicator = if (readInt() == 0) null else readInt() != 0
                val canonicalUri = readString()
                val defaultIndicator = if (readInt() == 0) null else readInt() != 0
                val sequence = if (readInt() == 0) null else readInt()
                // Each element is rebuilt by LinkType.CREATOR from the current parcel position.
                // LinkType must read exactly what its writeToParcel wrote, or every later field
                // here shifts.
                val links: List<LinkType>? = if (readInt() == 0) null else arrayListOf<LinkType>().apply {
                    val size = readInt()
                    repeat(size) {
                        add(LinkType.CREATOR.createFromParcel(parcel))
                    }
                }
                val geofencingIndicator = if (readInt() == 0) null else readInt() != 0

                PolicyActionType(operationID,
                        actionTypeCode,
                        confirmationRequiredIndicator,
                        canonicalUri,
                        defaultIndicator,
                        sequence,
                        links,
                        geofencingIndicator)
            }
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<PolicyActionType?> {
            return arrayOfNulls(size)
        }
    }
}
