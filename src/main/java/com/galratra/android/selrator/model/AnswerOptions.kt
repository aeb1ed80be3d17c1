/*
 * Describes one answer choice: identifiers, a value, two nullable yes/no flags and an optional
 * AnswerComment, parcelable and compared by value. writeToParcel writes the six fields in
 * constructor order, and the private constructor must read them back the same way, since Parcel
 * data carries no field names. equals and hashCode cover every field, and the nested comment is
 * compared through AnswerComment's own equals.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class AnswerOptions(
    var answerID: String? = null,
    var answerValue: String? = null,
    var answerIndicator: Boolean? = null,
    var commentOptionCode: String? = null,
    var comment: AnswerComment? = null,
    var defaultIndicator: Boolean? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else AnswerComment.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AnswerOptions

        if (answerID != other.answerID) return false
        if (answerValue != other.answerValue) return false
        if (answerIndicator != other.answerIndicator) return false
        if (commentOptionCode != other.commentOptionCode) return false
        if (comment != other.comment) return false
        if (defaultIndicator != other.defaultIndicator) return false

        return true
    }

    /**
     * Null fields add 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = answerID?.hashCode() ?: 0
        result = 31 * result + (answerValue?.hashCode() ?: 0)
        result = 31 * result + (answerIndicator?.hashCode() ?: 0)
        result = 31 * result + (commentOptionCode?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (defaultIndicator?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "AnswerOptions(answerID=$answerID, answerValue=$answerValue, answerIndicator=$answerIndicator, commentOptionCode=$commentOptionCode, comment=$comment, defaultIndicator=$defaultIndicator)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(answerID)
        out.writeString(answerValue)
        // For example, answerIndicator = false writes 1 then 0 and reads back as false, while null
        // writes just 0 and reads back as null, so the three states stay distinct.
        if (answerIndicator == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (answerIndicator!!) 1 else 0)
        }
        out.writeString(commentOptionCode)
        if (comment == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            comment!!.writeToParcel(out, flags)
        }
        // Written last, to match the final flag-and-value read in the private constructor.
        if (defaultIndicator == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (defaultIndicator!!) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnswerOptions> {
            override fun createFromParcel(parcel: Parcel): AnswerOptions {
                return AnswerOptions(parcel)
            }

            override fun newArray(size: Int): Array<AnswerOptions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
