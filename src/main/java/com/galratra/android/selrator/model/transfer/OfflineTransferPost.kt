/*
 * Builds the request body for a transfer punch made offline, as a single event nested as
 * OfflineTransferPostData, Event, PostData and TransformPost, with ClockEntry at the bottom.
 * Codes, context and location come from the punch's optional event and fall back to defaults when
 * parts of it are missing. Labor allocations are copied from the punch's transfer. The entry time
 * is supplied by the caller.
 */
package com.galratra.android.selrator.model.transfer

import androidx.annotation.Keep

import com.galratra.android.selrator.model.CodeType
import com.galratra.android.selrator.model.TransferPunch

@Keep
class OfflineTransferPost {

    companion object {

        @JvmStatic
        fun generate(
            punch: TransferPunch,
            entryDateTime: String
        ): OfflineTransferPostData {

            // With no punch event or category code this becomes "time", the same value
            // ServiceCategoryCode uses by default.
            val serviceCategoryCode =
                ServiceCategoryCode(
                    punch.punchEvent?.serviceCategoryCode?.codeValue
                        ?: "time"
                )
            // With no punch event or name code this becomes "clock.punch".
            val eventNameCode =
                EventNameCode(
                    punch.punchEvent?.eventNameCode?.codeValue
                        ?: "clock.punch"
                )
            // The associate OID always comes from the punch itself, while badge and work
            // assignment are null whenever the event, its data or its context is absent.
            val eventContext =
                EventContext(
                    associateOID = punch.associateOid,
                    badgeID = punch.punchEvent?.data?.eventContext?.badgeID,
                    workAssignmentID = punch.punchEvent?.data?.eventContext?.workAssignmentID
                )
            // The entry time string is stored unchanged, and the action is always "transfer",
            // whatever action the punch event carried.
            val clockEntry =
                ClockEntry(
                    entryDateTime = entryDateTime,
                    actionCode = ActionCode("transfer"),
                    punchLocation = punch.punchEvent?.data?.transform?.clockEntry?.punchLocation,
                    validGeoLocationID = punch.punchEvent?.data?.transform?.clockEntry?.validGeoLocationID

                )
            // Allocations keep their original order, and those with an empty allocation code are
            // left out. Each code is rebuilt as a new CodeType carrying only codeValue and
            // shortName.
            punch.transfer.laborAllocations.forEach {
                if (!it.allocationCode.isEmptyAllocationCode()) {
                    val allocationCode =
                        CodeType(
                            codeValue = it.allocationCode.codeValue,
                            shortName = it.allocationCode.shortName
                        )
                    val allocationTypeValueCode =
                        CodeType(
                            codeValue = it.allocationTypeCode.codeValue,
                            shortName = it.allocationTypeCode.shortName
                        )
                    val laborAllocationPost =
                        LaborAllocationPost(
                            allocationCode,
                            allocationTypeValueCode
                        )
                    clockEntry.laborAllocations.add(
                        laborAllocationPost
                    )
                }
            }
            val transform =
                TransformPost(clockEntry)
            val postData =
                PostData(eventContext, transform)
            val event =
                Event(
                    eventNameCode = eventNameCode,
                    serviceCategoryCode = serviceCategoryCode,
                    data = postData
                )
            // The payload always holds exactly one event.
            val eventPostData = OfflineTransferPostData()
            eventPostData.events.add(event)
            return eventPostData
        }
    }
}
