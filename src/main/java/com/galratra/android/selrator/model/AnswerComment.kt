/*
 * Holds a comment text with an optional list of CodeType entries, passed as a Parcelable and
 * compared by value. The list is written as a presence flag, then its size, then each CodeType in
 * order, and the private constructor reads the same sequence back. equals and hashCode use both
 * fields, so two comments with equal text and equal code lists match.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class AnswerComment(
    var textValue: String? = null,
    var commentCodes: List<CodeType>? = null
) : Parcelable {
    /**
     * For example, two codes are read as flag 1, size 2, then two CodeType records. Flag 1 with
     * size 0 gives an empty list rather than null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else
            parcel.readInt().let { size ->
                ArrayList<CodeType>(size).also { list ->
                    for (i in 0 until size)
                        list.add(CodeType.CREATOR.createFromParcel(parcel))
                }
            }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AnswerComment

        if (textValue != other.textValue) return false
        if (commentCodes != other.commentCodes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = textValue?.hashCode() ?: 0
        // Uses the usual multiply-by-31 fold, so objects that are equal under equals share a hash.
        result = 31 * result + (commentCodes?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "AnswerComment(textValue=$textValue, commentCodes=$commentCodes)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(textValue)
        if (commentCodes == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(commentCodes!!.size)
            commentCodes!!.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnswerComment> {
            override fun createFromParcel(parcel: Parcel): AnswerComment {
                return AnswerComment(parcel)
            }

            override fun newArray(size: Int): Array<AnswerComment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
