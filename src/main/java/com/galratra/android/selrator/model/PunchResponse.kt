/*
 * Models the reply to a punch, a list of events plus a confirm message, and answers questions
 * about it. The helper methods look only at the first event, section, question and answer option.
 * They return false, null or an empty string when any link is missing. Responses can also be built
 * locally as a plain success or as an error carrying a message, and they travel through a Parcel
 * as flag-prefixed fields.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class PunchResponse(
    @field:Expose
    var events: List<Event>? = null,
    @field:Expose
    var confirmMessage: ConfirmMessage? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val events: MutableList<Event> = mutableListOf()
            val size = parcel.readInt()
            // A size of 0 gives an empty range, so a present but empty list is restored as empty
            // rather than null.
            for (i in 1..size) {
                events.add(Event.CREATOR.createFromParcel(parcel))
            }
            events
        },
        if (parcel.readInt() == 0) null else ConfirmMessage.CREATOR.createFromParcel(parcel)
    )

    fun haveAttestationQuestions(): Boolean {
        // Only the first section is checked, so questions in later sections do not count.
        val questions = events?.firstOrNull()?.data?.control?.attestation?.sections?.firstOrNull()?.questions
        return (questions?.size ?: 0) > 0
    }

    fun getAttestation(): Attestation? {
        return events?.firstOrNull()?.data?.control?.attestation
    }

    fun getFirstAnswerId(): String {
        return events?.firstOrNull()?.data?.control?.attestation
            ?.sections?.firstOrNull()
            ?.questions?.firstOrNull()
            ?.answerOptions?.firstOrNull()?.answerID ?: ""
    }

    fun success(): Boolean {
        // Either a successful confirm message or a first event whose status code is exactly
        // inprogress counts as success.
        return if (confirmMessage?.success() == true || events?.firstOrNull()?.eventStatusCode?.codeValue == "inprogress") {
            true
        } else {
            false
        }
    }

    fun getUserErrorMessage(): String {
        return confirmMessage?.processMessages?.firstOrNull()?.userMessage?.messageTxt ?: ""
    }

    fun getDeveloperErrorMessage(): String {
        return confirmMessage?.processMessages?.firstOrNull()?.developerMessage?.messageTxt ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (events == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written after the presence flag so that the reading constructor knows
            // how many events follow.
            parcel.writeInt(events!!.size)
            for (event in events!!) {
                event.writeToParcel(parcel, flags)
            }
        }
        if (confirmMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            confirmMessage!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        fun buildSuccessResponse(): PunchResponse {
            return PunchResponse(
                events = null,
                confirmMessage = ConfirmMessage(
                    requestStatusCode = CodeValueType(codeValue = "succeeded")
                )
            )
        }

        /**
         * Builds a failed response whose single process message carries the error text in its user
         * message.
         */
        fun buildErrorResponse(error: String): PunchResponse {
            val message = ProcessMessage(
                userMessage = CodeValueType(null, error)
            )

            return PunchResponse(
                null,
                ConfirmMessage(
                    requestStatusCode = CodeValueType(codeValue = "failed"),
                    processMessages = mutableListOf(message)
                )
            )
        }

        /**
         * JvmField exposes CREATOR as a static field, which Android needs in order to restore a
         * Parcelable.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PunchResponse> {
            override fun createFromParcel(parcel: Parcel): PunchResponse {
                return PunchResponse(parcel)
            }

            override fun newArray(size: Int): Array<PunchResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
