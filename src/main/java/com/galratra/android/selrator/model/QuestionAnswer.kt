/*
 * Pairs a question ID with the answer options chosen for it, and moves them through an Android
 * Parcel. writeToParcel stores the ID as a string, then a presence flag, the list size and each
 * AnswerOptions in line, and CREATOR reads them back in that same order.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable

class QuestionAnswer(
    var questionID: String? = null,
    var answers: List<AnswerOptions>? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(questionID)
        if (answers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size comes before the elements so the reader knows how many AnswerOptions to
            // rebuild, since elements carry no end marker.
            out.writeInt(answers!!.size)
            for (parcelable in answers!!) {
                parcelable.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionAnswer> = object : Parcelable.Creator<QuestionAnswer> {
            override fun createFromParcel(`in`: Parcel): QuestionAnswer {
                // A 0 flag gives a null list; a 1 followed by count 0 gives an empty ArrayList and
                // not null.
                return QuestionAnswer(`in`.readString(),
                    if (`in`.readInt() == 0) null else ArrayList<AnswerOptions>().apply {
                        val count = `in`.readInt()
                        for (i in 0 until count) {
                            this.add(`in`.let{AnswerOptions.CREATOR.createFromParcel(it)})
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<QuestionAnswer?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun toString(): String {
        return "QuestionAnswer(questionID=$questionID, answers=$answers)"
    }


}
