/*
 * Models a survey question with its answer options, links, required flag and skip logic, and
 * copies it through an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel form a
 * pair that must agree on field order and encoding, because a Parcel holds no field names or
 * types. Strings go through writeString, which carries null itself, while lists, the Boolean and
 * the nested skip logic each get an int presence flag first. The nested AnswerOptions, LinkType
 * and SkipLogic objects write and read their own bytes in line with this stream.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Question(
    var questionID: String? = null,
    var questionText: String? = null,
    var answerTypeCode: String? = null,
    var answerOptions: List<AnswerOptions>? = null,
    var links: List<LinkType>? = null,
    var requiredIndicator: Boolean? = null,
    var skipLogic: SkipLogic? = null

) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(questionID)
        out.writeString(questionText)
        out.writeString(answerTypeCode)
        // A list is written as a flag, then its size, then each element's own bytes with no class
        // name, so the reader must know the element type; an empty list writes 1, 0, while null
        // writes only 0.
        if (answerOptions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(answerOptions!!.size)
            for (parcelable in answerOptions!!) {
                parcelable.writeToParcel(out, flags)
            }
        }

        if (links == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(links!!.size)
            for (parcelable in links!!) {
                parcelable.writeToParcel(out, flags)
            }
        }

        // The Boolean takes two ints: null writes just 0, true writes 1, 1 and false writes 1, 0.
        if (requiredIndicator == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (requiredIndicator!!) 1 else 0)
        }

        if (skipLogic == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            skipLogic!!.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Question(questionID=$questionID, questionText=$questionText, answerTypeCode=$answerTypeCode, " +
            "answerOptions=$answerOptions, links=$links, requiredIndicator=$requiredIndicator, skipLogic=$skipLogic)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Question> = object : Parcelable.Creator<Question> {
            override fun createFromParcel(parcel: Parcel): Question {
                // The reads follow the write order exactly: three strings, then answerOptions,
                // links, requiredIndicator and skipLogic, each starting with its presence flag.
                return Question(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ArrayList<AnswerOptions>().apply {
                        // The count read here comes right after the flag and tells how many
                        // AnswerOptions to build from the bytes that follow.
                        val count = parcel.readInt()
                        for (i in 0 until count) {
                            this.add(parcel.let { AnswerOptions.CREATOR.createFromParcel(it) })
                        }
                    },
                    if (parcel.readInt() == 0) null else ArrayList<LinkType>().apply {
                        val count = parcel.readInt()
                        for (i in 0 until count) {
                            this.add(parcel.let { LinkType.CREATOR.createFromParcel(it) })
                        }
                    },
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    if (parcel.readInt() == 0) null else SkipLogic.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Question?> {
                return arrayOfNulls(size)
            }

        }
    }
}
