/*
 * Builds a user's attestation answers for a punch and carries them across Android parcels. The
 * section is created on first use by either method. addQuestionWithAnswerId appends answers found
 * by ID in the first event's first attestation section. addAnswerOptions replaces all answers from
 * a result map. The Parcel constructor must read fields in the same order writeToParcel writes
 * them, and each nullable field is preceded by a 0/1 presence flag.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class PunchAttestation(
    var attestationIndicator: Boolean? = null,
    var section: Section? = null
) : Parcelable {

    /**
     * A 0 flag means null. Otherwise a second int holds the Boolean, so null, false and true take
     * one, two and two ints.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt() != 0
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            Section.CREATOR.createFromParcel(parcel)
        }
    )

    fun addQuestionWithAnswerId(answerId: String, punchResponse: PunchResponse) {
        if (section == null)
            section = Section()

        // Each call overwrites the earlier sectionID. It becomes null when the response has no
        // events or no attestation section.
        section!!.sectionID = punchResponse.events?.let {
            it.firstOrNull()?.data?.control?.attestation?.sections?.firstOrNull()?.sectionID
        }

        punchResponse.events?.let {
            it.firstOrNull()?.data?.control?.attestation?.sections?.firstOrNull()?.questions?.forEach { question ->

                question.answerOptions?.forEach { answer ->
                    if (answer.answerID == answerId) {
                        if (section!!.questionAnswers == null)
                            section!!.questionAnswers = mutableListOf()

                        val questionAnswers = section?.questionAnswers
                        // Only appends when the stored list is a MutableList; otherwise the
                        // matched answer is not recorded.
                        if (questionAnswers is MutableList<QuestionAnswer>) {
                            questionAnswers.add(
                                QuestionAnswer(question.questionID,
                                    mutableListOf(AnswerOptions().apply {
                                        answerID = answer.answerID
                                        answerValue = answer.answerValue
                                    }))
                            )
                        }
                    }
                }
            }
        }
    }

    fun addAnswerOptions(attestationResult: AttestationResult) {
        if (section == null)
            section = Section()

        section!!.sectionID = attestationResult.sectionId

        val qa = mutableListOf<QuestionAnswer>()
        // Each key of details becomes a question ID paired with its single answer option, and keys
        // whose value is null are skipped.
        attestationResult.details.keys.forEach { key ->
            attestationResult.details[key]?.let {
                qa.add(
                    QuestionAnswer(
                        key, mutableListOf(it)
                    )
                )
            }
        }

        // Replaces any answers added earlier instead of merging with them.
        section!!.questionAnswers = qa
    }

    /**
     * The order and flags here must match the Parcel constructor exactly, so changing one requires
     * the same change in the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (attestationIndicator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (attestationIndicator!!) 1 else 0)
        }
        if (section == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            section!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PunchAttestation> {
        override fun createFromParcel(parcel: Parcel): PunchAttestation {
            return PunchAttestation(parcel)
        }

        override fun newArray(size: Int): Array<PunchAttestation?> {
            return arrayOfNulls(size)
        }
    }
}
