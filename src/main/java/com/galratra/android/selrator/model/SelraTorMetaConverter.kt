/*
 * Builds a SelraTorMeta from a parsed SelraTorMetaFull and the time it was downloaded. It fills
 * the user data first: the clock reference offset and time, the punch and transfer links, the meta
 * codes and the pay period bounds. It then walks the home labor allocations to build
 * homeAllocationMap and a hidden set. Last, it reads the allocation type and allocation code lists
 * from the data transform whose number comes from the transfer action's describedby link. That
 * order matters, because the list building reads the map and the set made earlier. The extension
 * helpers at the bottom search the action list by payload argument value.
 */
package com.galratra.android.selrator.model

import app.util2.AppLog
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

class SelraTorMetaConverter {
    companion object {
        const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
        /**
         * Matches a sign, two digits, a colon and two digits at the very end of the string, so
         * "2020-01-01T10:00:00-05:00" yields "-05:00".
         */
        private const val TIME_PARSE_PATTERN = "[+-](\\d{2}):(\\d{2})$"
        private const val LOGTAG = "SelraTorMetaDeserializer"

        @JvmStatic
        fun convertFrom(full: SelraTorMetaFull, downloadTime: Long): SelraTorMeta {

            AppLog.d(LOGTAG, "Parsing Offline Punch meta data")
            AppLog.d(LOGTAG, "End full parse")
            val selraTorMeta = SelraTorMeta()
            val selraTorTransferData = selraTorMeta.selraTorTransferData

            // collect allocation types that are hidden
            val hidden = hashSetOf<String>()

            // works for both transfer time and punch in/out
            val controlClockPolicy = full.data?.control?.clockPolicy

            // This goes into a new SelraTorUserData object
            val selraTorUserData = SelraTorUserData()
            // Stored with its sign, or blank when the reference time is missing or has no trailing
            // offset.
            selraTorUserData.clockReferenceTzOffsetFromUtc = getTimezoneFromTimestamp(controlClockPolicy?.clockReferenceDateTime)
            selraTorUserData.metaDownloadTime = downloadTime
            // Becomes 0 when there is no reference time.
            selraTorUserData.clockReferenceTime =
                convertTimestampToLong(controlClockPolicy?.clockReferenceDateTime)

            // control.clockPolicy.actions
            val actions = full.data?.control?.clockPolicy?.actions
            // The punch link is any link whose payload carries "punch", "clockin" or "clockout".
            // The argument is then taken from that same link, so actionCodeValue always belongs to
            // punchCreateUri.
            val punchLink =
                actions.findLinkForActionPayloadArg("punch", "clockin", "clockout")
            val punchPayPoard =
                punchLink.findPayloadArgForArgValue(
                    "punch",
                    "clockin",
                    "clockout"
                )
            // CREATE: Set Punch action
            selraTorUserData.apply {
                punchCreateUri = punchLink?.href ?: ""
                punchTitle = punchLink?.title ?: ""
                // Each field falls back to an empty string when no punch link matched.
                actionCodeValue = punchPayPoard?.argumentValue ?: ""
            }


            // CREATE: Set Transfer action
            val transferLink = actions.findLinkForActionPayloadArg("transfer")
            selraTorUserData.apply {
                transferTitle = transferLink?.title ?: ""
            }
            // The transfer URI and title are copied here too, and the HTTP method defaults to POST
            // when there is no link or it has no method.
            selraTorTransferData.apply {
                transferCreateUri = transferLink?.href ?: ""
                transferTitle = transferLink?.title ?: ""
                transferHttpMethod = transferLink?.method ?: "POST"
            }

            selraTorUserData.apply {
                serviceCategoryCode = full.meta?.serviceCategoryCodeCodeValue ?: ""
                eventNameCode = full.meta?.eventNameCodeCodeValue ?: ""
                associateOid = full.meta?.eventContext?.associateOID?.default ?: ""
                deviceTimeZoneCode = getCurrentTimezoneDisplayName()
            }

            selraTorUserData.payPeriodStart =
                convertTimestampToLong(controlClockPolicy?.currentPayPeriod?.startDateTime)
            selraTorUserData.payPeriodEnd =
                convertTimestampToLong(controlClockPolicy?.currentPayPeriod?.endDateTime)
            // Falls back to 60 when the policy or its interval is absent.
            selraTorUserData.minimumPunchInterval = controlClockPolicy?.minimumPunchInterval ?: 60L
            selraTorUserData.clockReferenceTimeZone = controlClockPolicy?.clockReferenceTimeZone.orEmpty()
            selraTorMeta.selraTorUserData = selraTorUserData


            // homeLaborAllocations
            selraTorMeta.homeAllocationList = controlClockPolicy?.homeLaborAllocations ?: ArrayList()
            // Collects the short names of allocation types flagged hideFromEmployee into hidden,
            // which the type list below reads.
            selraTorMeta.homeAllocationList.forEach {
                // iterate thru allocations, create shortname to codevalue hashmap and hidden list
                it.allocationTypeCode?.apply {
                    if (hideFromEmployee == true) {
                        shortName?.let { hidden.add(it) }
                    }
                }

                // home allocations mapping from codevalue to its allocation type codevalue
                it.allocationCode?.apply {
                    // Maps each home allocation code to its type's code value, or to "" when the
                    // type is missing. A repeated code keeps the value from its last entry.
                    codeValue?.let { code ->
                        selraTorMeta.homeAllocationMap[code] =
                            it.allocationTypeCode?.codeValue ?: ""
                    }
                }
            }

            // iterate thru data transforms section to build dynamic hierarchy model
            val index = actions.findIndexForTransferTransformSection()
            index?.let {
                // allocationTypeCode
                var myIndex = it;
                full.meta?.dataTransforms?.get(myIndex -1)?.clockEntryLaborAllocationsAllocationTypeCode?.codeList?.apply {
                    val title = codeListTitle
                    val codeListItems = mutableListOf<ListItem>()
                    // Only a list titled "Labor Allocations" gets items. A list with any other
                    // title is still added, but with no items.
                    if (title == "Labor Allocations") {
                        listItems?.forEach {
                            val listItem = ListItem()
                            listItem.codeValue = (it.codeValue)
                            listItem.shortName = (it.shortName)
                            listItem.foreignKey = it.foreignKey
                            listItem.hideFromEmployee = (hidden.contains(it.codeValue))
                            codeListItems.add(listItem)
                        }
                    }
                    selraTorMeta.allocationTypeCode.add(CodeList(title, codeListItems))
                }

                // allocationCode
                full.meta?.dataTransforms?.get(myIndex -1)?.clockEntryLaborAllocationsAllocationCode?.dependencies?.codeList?.oneOf?.forEach { oneOf ->
                    val codeListItems = mutableListOf<ListItem>()

                    // iterate thru dependent allocation code list and set default codevalue
                    var defaultForeignKey: String? = null
                    oneOf.value?.listItems?.forEach {
                        val listItem = ListItem()
                        listItem.codeValue = (it.codeValue)
                        listItem.shortName = (it.shortName)
                        listItem.foreignKey = (it.foreignKey)
                        // Holds the first non-null foreign key met in this entry's items.
                        if (defaultForeignKey == null) {
                            defaultForeignKey = it.foreignKey
                        }
                        val typeCode = full.getTypeCodeByName(oneOf.value?.codeValue)
                        typeCode?.let {
                            val defaultAllocationForAllocTypeCode = selraTorMeta.homeAllocationMap[listItem.codeValue]
                            // An item is home when homeAllocationMap maps its code to the code
                            // value of the type that getTypeCodeByName finds for this entry.
                            if (defaultAllocationForAllocTypeCode != null && defaultAllocationForAllocTypeCode == typeCode.codeValue) {
                                listItem.isHome = true
                            }
                        }
                        codeListItems.add(listItem)
                        // The list is sorted again after every add, comparing short names without
                        // regard to case.
                        codeListItems.sortWith(
                            Comparator { x, y -> x.shortName.compareTo(y.shortName, true) }
                        )

                        // set default on leaf codelist (based on default foreignkey from previous codelist)
                        defaultForeignKey?.let { foreignKey ->
                            if (oneOf.value?.codeValue == null) {
                                // An entry with no codeValue takes the first foreign key as its
                                // code, which becomes its map key. If every foreign key is null,
                                // the key is the string "null".
                                oneOf.value?.codeValue = foreignKey
                            }
                        }

                        oneOf.value?.codeListTitle?.apply {
                            val thisCodeList = CodeList(this, codeListItems)
                            // The map is written on every item, but always with the same list
                            // object, so the final entry holds every item in sorted order.
                            selraTorMeta.allocationCodes[oneOf.value?.codeValue.toString()] = codeListItems
                        }
                    }
                }
            }

            AppLog.d(LOGTAG, "Parsing complete")

            return selraTorMeta
        }

        /**
         * Parses the timestamp with [DATE_FORMAT]; returns 0 for a null timestamp.
         */
        fun convertTimestampToLong(timestamp: String?) = when (timestamp) {
            // A null timestamp gives 0. A non-null one that does not fit DATE_FORMAT makes
            // SimpleDateFormat.parse throw ParseException.
            null -> 0L
            else -> SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(timestamp).time
        }

        /**
         * Grabs the UTC offset from the timestamp string. If not available, logs an error and
         * returns blank.
         */
        fun getTimezoneFromTimestamp(timestamp: String?): String {
            // A null timestamp is matched as an empty string and so takes the error branch.
            val pattern = Pattern.compile(TIME_PARSE_PATTERN)
            val matcher = pattern.matcher(timestamp ?: "")
            return if (matcher.find()) {
                // Group 0 is the whole match, sign included, for example "+05:30".
                matcher.group(0)
            } else {
                AppLog.e(
                    LOGTAG, "Error parsing offline punch meta data: " +
                            "timezone missing from clockReferenceTime: $timestamp"
                )
                ""
            }
        }

        /**
         * Uses only the first action with a "transfer" argument, and only that action's second
         * link, and only when that link's rel is "describedby". An href ending in "/3" gives 3.
         */
        fun List<PolicyActionType>?.findIndexForTransferTransformSection() : Int? {
            var index: Int?  = null
            val thisAction = this?.findActionForActionPayloadArg("transfer")
            try {
                thisAction?.apply {
                    if (links?.get(1)?.rel == "describedby") {
                        val thisString = links?.get(1)?.href
                        thisString?.let {
                            val thisRegex = Regex("\\/([0-9]+)$").find(thisString)
                            if (thisRegex != null) {
                                index = thisRegex.groupValues[1].toInt()
                            }
                        }
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                // An action with fewer than two links makes get(1) throw, and the result is then
                // null.
                index = null
            }

            return index
        }

        fun List<PolicyActionType>?.findLinkForActionPayloadArg(vararg argValue: String): LinkType? {
            /*
             * Preserve ordering at all times
             * list:
             * O Action type -- default true
             * O have link
             * 0 have match in payload args for string value
             */
            val links: MutableList<Pair<LinkType, Boolean>> = ArrayList()

            // Every match is added once on each of the two passes. The returned link is the same
            // as after one pass, because the first default and the last entry are both unchanged.
            for (i in 1..2) {
                this.orEmpty().forEach { action ->
                    action.links.orEmpty().forEach { linkType ->
                        linkType.payLoadArguments.orEmpty().forEach { actionArg ->
                            if (argValue.contains(actionArg.argumentValue)) {
                                // A match is added once for each matching payload argument. An
                                // action with no defaultIndicator counts as default.
                                links.add(Pair(linkType, action.defaultIndicator ?: true))
                            }
                        }
                    }
                }
            }

            // first default link, otherwise the last matching link
            return links.firstOrNull {
                // For example, links A (not default) and B (default) give B, while A and C
                // (neither default) give C. With no matches the result is null.
                it.second
            }?.first ?: if (links.isNotEmpty()) links.last().first else null
        }

        /**
         * Returns the first action in list order with any exact argument match.
         */
        private fun List<PolicyActionType>?.findActionForActionPayloadArg(argValue: String): PolicyActionType? {
            this.orEmpty().forEach { action ->
                action.links.orEmpty().forEach { linkType ->
                    linkType.payLoadArguments.orEmpty().forEach { actionArg ->
                        if (actionArg.argumentValue == argValue) {
                            return action
                        }
                    }
                }
            }
            return null
        }

        /**
         * Returns the link's first payload argument whose value is among argValues. A null link or
         * a link with no match gives null.
         */
        fun LinkType?.findPayloadArgForArgValue(vararg argValues: String): PayLoadArgument? {
            this?.payLoadArguments.orEmpty().forEach { actionArg ->
                if (argValues.contains(actionArg.argumentValue)) {
                    return actionArg
                }
            }
            return null
        }
    }
}
