/*
 * Moves a section's three text fields, two nullable flags and nullable lists of questions and
 * answers through Android Parcels. writeToParcel and the Parcel constructor must use the same
 * order: first the three strings, then each nullable value behind a 0/1 presence marker. Lists
 * also write their size before their elements. CREATOR rebuilds instances from that layout.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Section(var sectionID: String? = null,
              var sectionTitle: String? = null,
              var sectionDescription: String? = null,
              var currentSectionIndicator: Boolean? = null,
              var completeIndicator: Boolean? = null,
              var questions: MutableList<Question>? = null,
              var questionAnswers: MutableList<QuestionAnswer>? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ArrayList<Question>().apply {
            // The count follows the presence marker. Each Question is then read through its own
            // CREATOR in the order it was written.
            val count = parcel.readInt()
            for (i in 0 until count) {
                add(Question.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<QuestionAnswer>().apply {
            val count = parcel.readInt()
            for(i in 0 until count){
                add(QuestionAnswer.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(sectionID)
            writeString(sectionTitle)
            writeString(sectionDescription)
            // This must mirror the read order in the Parcel constructor; reordering any step
            // shifts and misreads every later field.
            when (currentSectionIndicator) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(if (currentSectionIndicator!!) 1 else 0)
                }
            }
            when (completeIndicator) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(if (completeIndicator!!) 1 else 0)
                }
            }
            when (questions) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    // The size comes before the elements so the reader knows how many to decode;
                    // for example, two questions write 1, 2 and then each question's own fields.
                    writeInt(questions!!.size)
                    questions!!.forEach { it.writeToParcel(this, flags) }
                }
            }
            when (questionAnswers) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(questionAnswers!!.size)
                    questionAnswers!!.forEach { it.writeToParcel(this, flags) }
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Section> {
        override fun createFromParcel(parcel: Parcel): Section {
            return Section(parcel)
        }

        override fun newArray(size: Int): Array<Section?> {
            return arrayOfNulls(size)
        }
    }
}
