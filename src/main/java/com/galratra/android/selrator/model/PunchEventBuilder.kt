/*
 * Builds PunchEvent objects from plain strings in two shapes. build fills the service category,
 * event name, associate and entry time, and puts the action code on the transform. buildOnline
 * fills the same fields but moves the action code into the clock entry and clears the transform
 * one. It also stamps the QuickClock originator and can copy a work assignment, a badge and a
 * checked geo-location. Each call starts from a fresh PunchEvent, so builds share no state.
 */
package com.galratra.android.selrator.model

class PunchEventBuilder {

    companion object {

        @JvmStatic
        fun build(
            serviceCategoryCode: String,
            eventNameCode: String,
            associateOid: String,
            entryDateTime: String,
            actionCodeValue: String
        ): PunchEvent {
            val event = PunchEvent()
            event.serviceCategoryCode.codeValue = serviceCategoryCode
            event.eventNameCode.codeValue = eventNameCode
            event.data.eventContext.associateOID = associateOid
            // The safe call writes the action code only when the new event already has a transform
            // action code; if that object is null, the value is dropped without error.
            event.data.transform.actionCode?.codeValue = actionCodeValue
            event.data.transform.clockEntry.entryDateTime = entryDateTime

            return event
        }

        @JvmStatic
        fun buildOnline(
            serviceCategoryCode: String,
            eventNameCode: String,
            associateOid: String,
            entryDateTime: String,
            actionCodeValue: String,
            workAssignmentID: String? = null,
            badgeID: String? = null,
            location: ValidGeoLocation? = null
        ): PunchEvent {
            val event = PunchEvent()
            event.serviceCategoryCode.codeValue = serviceCategoryCode
            event.eventNameCode.codeValue = eventNameCode
            event.data.eventContext.associateOID = associateOid
            event.data.transform.clockEntry.entryDateTime = entryDateTime
            event.data.transform.clockEntry.actionCode = CodeValueType(actionCodeValue)
            // Cleared so that an online punch carries its action code only in the clock entry.
            event.data.transform.actionCode = null
            event.originator = PunchOriginator(
                deviceID = "QuickClock"
            )

            event.data.eventContext.workAssignmentID = workAssignmentID
            event.data.eventContext.badgeID = badgeID
            location?.let {
                event.data.transform.clockEntry.validGeoLocationID =
                    if (isValidGeoLocationId(it.validGeoLocationID)) {
                        it.validGeoLocationID
                    } else {
                        null
                    }
                val address = it.location?.address
                val accuracy = Accuracy(
                    unitValue = it.range?.unitValue,
                    unitCode = it.range?.unitCode
                )
                event.data.transform.clockEntry.punchLocation = PunchLocation(
                    accuracy = accuracy,
                    address = address
                )
            }

            return event
        }

        // An id is valid only when present and free of quote, shell and markup characters
        fun isValidGeoLocationId(value: String?): Boolean {
            return value != null && value.indexOfAny("'`;&|<>*()^\\".toCharArray()) == -1
        }

    }
}
