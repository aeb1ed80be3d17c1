/*
 * Models a link description as eleven nullable, mutable properties, one of them an optional list
 * of payload arguments, and parcels it field by field. CREATOR hands the parcel to the private
 * constructor, which must read in exactly the order that writeToParcel writes. Equality and
 * hashCode cover all eleven properties, so two links built from the same values compare equal and
 * hash alike.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.util2.AppLog

@Keep
class LinkType(
    var linkID: String? = null,
    var href: String? = null,
    var rel: String? = null,
    var title: String? = null,
    var method: String? = null,
    var payLoadArguments: List<PayLoadArgument>? = null,
    var canonicalUri: String? = null,
    var targetSchema: String? = null,
    var mediaType: String? = null,
    var encType: String? = null,
    var schema: String? = null
) : Parcelable {

    /**
     * Each readString mirrors a writeString in writeToParcel; a presence marker comes before the
     * list, so a null list and an empty list stay distinct after the round trip.
     */
    private constructor(
        p: Parcel
    ) : this(
        linkID = p.readString(),
        href = p.readString(),
        rel = p.readString(),
        title = p.readString(),
        method = p.readString(),
        payLoadArguments = when (p.readInt()) {
            // Marker 0 means the list was null; any other marker means a count follows, then that
            // many arguments.
            0 -> null
            else -> {
                ArrayList<PayLoadArgument>().apply {
                    // For example, a two-argument list was written as 1, 2 and then two arguments,
                    // so this loop runs twice.
                    repeat(p.readInt()) {
                        add(PayLoadArgument.CREATOR.createFromParcel(p))
                    }
                }
            }
        },
        canonicalUri = p.readString(),
        targetSchema = p.readString(),
        mediaType = p.readString(),
        encType = p.readString(),
        schema = p.readString()
    )

    /**
     * Prints every field except linkID, one per line.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("href: $href\n")
        sb.append("rel: $rel\n")
        sb.append("title: $title\n")
        sb.append("method: $method\n")
        payLoadArguments?.forEach { plArg ->
            sb.append("  payLoadArguments: $plArg")
        }
        sb.append("canonicalUri: $canonicalUri\n")
        sb.append("targetSchema: $targetSchema\n")
        sb.append("mediaType: $mediaType\n")
        sb.append("encType: $encType\n")
        sb.append("schema: $schema\n")
        return sb.toString()
    }

    // Two links are equal when every field matches; the comparison is logged
    override fun equals(other: Any?): Boolean {
        AppLog.d("SelraTorMetaModel", "LinkType equals operator")
        if (this === other) return true
        if (other !is LinkType) return false
        return linkID == other.linkID && href == other.href && rel == other.rel &&
            title == other.title && method == other.method &&
            payLoadArguments == other.payLoadArguments && canonicalUri == other.canonicalUri &&
            targetSchema == other.targetSchema && mediaType == other.mediaType &&
            encType == other.encType && schema == other.schema
    }

    /**
     * Hashes a list of the same fields that equals compares, so equal links always get equal
     * hashes; null fields are allowed in that list.
     */
    override fun hashCode(): Int {
        return listOf(
            linkID, href, rel, title, method, payLoadArguments,
            canonicalUri, targetSchema, mediaType, encType, schema
        ).hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(linkID)
        p.writeString(href)
        p.writeString(rel)
        p.writeString(title)
        p.writeString(method)
        // Writes 0 for a null list, or else 1, the size and then each argument, matching the
        // reader in the private constructor.
        when (payLoadArguments) {
            null -> p.writeInt(0)
            else -> {
                p.writeInt(1)
                p.writeInt(payLoadArguments!!.size)
                payLoadArguments!!.forEach {
                    it.writeToParcel(p, flags)
                }
            }
        }
        p.writeString(canonicalUri)
        p.writeString(targetSchema)
        p.writeString(mediaType)
        p.writeString(encType)
        p.writeString(schema)
    }

    companion object CREATOR : Parcelable.Creator<LinkType> {
        override fun createFromParcel(p: Parcel): LinkType {
            return LinkType(p)
        }

        override fun newArray(size: Int): Array<LinkType?> {
            return arrayOfNulls(size)
        }
    }
}
