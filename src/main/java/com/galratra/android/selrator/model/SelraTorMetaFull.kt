/*
 * Answers questions about a clock policy document that Gson fills from JSON, and builds the
 * request addresses for clock entries and punches from it. Most methods walk
 * data.control.clockPolicy.actions, each action's links and each link's payload arguments, and
 * treat a null anywhere on that path as no match. Transforms are looked up in meta.dataTransforms,
 * either by the last path segment of an action's "describedby" link or by the one-based index from
 * findIndexForTransferTransformSection. addTransferCodes is the only method that changes the
 * parsed object; it grows the allocation code dependencies in place.
 */
package com.galratra.android.selrator.model

import com.galratra.android.selrator.model.SelraTorMetaConverter.Companion.findIndexForTransferTransformSection
import com.galratra.android.selrator.model.SelraTorMetaConverter.Companion.findLinkForActionPayloadArg
import androidx.annotation.Keep
import app.session.SessionManager
import com.galratra.android.networking.tokenauth.TokenAuth
import java.text.ParseException
import java.util.Date
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson sets both fields from the "meta" and "data" keys; either stays null when its key is absent,
 * and every query below then falls back to false, null, an empty string or a default.
 */
@Keep
open class SelraTorMetaFull {

    @SerializedName("meta")
    @Expose
    var meta: Meta? = null

    @SerializedName("data")
    @Expose
    var data: Data? = null

    private fun haveAction(action: PolicyActionType): Boolean {
        return data?.control?.clockPolicy?.actions?.any { it == action } ?: false
    }

    fun haveActionWithOperationId(operationId: String?): Boolean {
        if (operationId == null) return false
        return data?.control?.clockPolicy?.actions?.any { it.operationID == operationId } ?: false
    }

    /**
     * A missing or blank reference time is replaced by the current time, formatted with the same
     * format used to parse it, so the result is never empty.
     */
    fun getClockReferenceDateTime(): String {
        val dateStr = data?.control?.clockPolicy?.clockReferenceDateTime
        if (dateStr.isNullOrBlank()) {
            return OnlineMeta.metaDateFormat.format(Date())
        }

        return dateStr
    }

    @Throws(ParseException::class)
    fun getClockReferenceDateTimeAsDate(): Date {
        val dateStr = getClockReferenceDateTime()
        // If parse returns null, the current time is used instead. A malformed non-blank string
        // throws ParseException.
        return OnlineMeta.metaDateFormat.parse(dateStr) ?: Date()
    }

    fun getClockReferenceDateTimeAsLong(): Long {
        val dateStr = getClockReferenceDateTime()
        // Same parsing as the Date variant, but a null parse result gives 0 rather than the
        // current time.
        return OnlineMeta.metaDateFormat.parse(dateStr)?.time ?: 0
    }

    /**
     * True when any link of any action has a payload argument exactly equal to argValue.
     */
    fun haveActionWithPolicyArg(argValue: String?): Boolean {
        if (argValue == null) return false
        return data?.control?.clockPolicy?.actions?.any { action ->
            action.links?.any {
                it.payLoadArguments?.any { argValue == it.argumentValue } ?: false
            } ?: false
        } ?: false
    }

    fun getPunchTitle(): String {
        val res = getPunchLink()?.title
        // Falls back to "Punch" when there is no punch link or the link has no title.
        return res ?: "Punch"
    }

    /**
     * Link of the action that carries one of the punch types as payload argument.
     */
    fun getPunchLink(): LinkType? {
        val actions = data?.control?.clockPolicy?.actions
        return actions.findLinkForActionPayloadArg(*OnlineMeta.punchTypes)
    }

    fun getPunchCreateUri(): String {
        return getPunchLink()?.href ?: ""
    }

    fun getClockEntriesUri(): String {
        // Default path built from the associate OID, e.g. OID "A1" gives
        // "/time/v2/workers/A1/clock-entries"; an empty OID leaves an empty segment.
        var uri = String.format("/time/v2/workers/%s/clock-entries", getAssociateOid())
        try {
            val policyActionTypes = data?.control?.clockPolicy?.actions
            if (policyActionTypes != null) {
                val action =
                    policyActionTypes.first { it.operationID == "clock.read" }
                uri = action.links?.firstOrNull()?.href ?: uri
            }

        } catch (ignored: NoSuchElementException) {
        }

        return uri
    }

    fun getClockPunchUri(operationId: String): String {
        val policyActionTypes =
            data?.control?.clockPolicy?.actions ?: return ""

        val action =
            policyActionTypes.first { it.operationID == operationId }
        return action.links?.firstOrNull()?.href ?: ""
    }

    /**
     * When logged in, "/redboxroute" is inserted unless the clock entries URI already contains it.
     */
    fun getClockEntriesUrl(
        sessionManager: SessionManager,
        tokenAuth: TokenAuth,
        workAssignmentId: String = ""
    ): String {
        var url = if (sessionManager.isLoggedIn()) {
            // The server URL is followed by the entries path. "/redboxroute" is inserted only when
            // that path does not already contain "redboxroute".
            sessionManager.getApiServerUrl() + (if (!getClockEntriesUri().contains("redboxroute")) "/redboxroute" else "") + getClockEntriesUri()
        } else {
            // Without a login, the background token API prefix from tokenAuth sits between the
            // server URL and the path.
            sessionManager.getApiServerUrl() + tokenAuth.getBackgroundTokenApiUri() + getClockEntriesUri()
        }
        if (workAssignmentId.isNotBlank()) {
            // The id is added with "?", whatever the URL already holds.
            url = "$url?workassignmentid=$workAssignmentId"
        }
        return url
    }

    fun getClockPunchUrl(
        sessionManager: SessionManager,
        tokenAuth: TokenAuth,
        operationId: String,
        workAssignmentId: String = ""
    ): String {
        var url = if (sessionManager.isLoggedIn()) {
            sessionManager.getApiServerUrl() + (if (!getClockPunchUri(operationId).contains("redboxroute")) "/redboxroute" else "") + getClockPunchUri(operationId)
        } else {
            sessionManager.getApiServerUrl() + tokenAuth.getBackgroundTokenApiUri() + getClockPunchUri(operationId)
        }
        // The check is case-sensitive, so only a URL containing "workAssignment" exactly skips
        // adding the id.
        if (workAssignmentId.isNotBlank() && !url.contains("workAssignment")) {
            url = "$url?workassignmentid=$workAssignmentId"
        }
        return url
    }

    fun getAssociateOid(): String {
        return meta?.eventContext?.associateOID?.default ?: ""
    }

    fun getDefaultActionWithArgValue(vararg argValue: String): PolicyActionType? {
        val actions = data?.control?.clockPolicy?.actions ?: return null
        var policyActionType: PolicyActionType? = null
        for (action in actions) {
            // A missing default indicator counts as default, so only actions marked false are
            // skipped.
            val isDefault = action.defaultIndicator ?: true
            if (isDefault) {
                //Need to check all payloadarg within this type
                val hasArg = action.links?.any {
                    it.payLoadArguments?.any {
                        // The action matches when any payload argument equals one of the given
                        // values. The loop stops at the first match, in list order.
                        val included = argValue.contains(it.argumentValue)
                        included
                    } ?: false
                } ?: false
                if (hasArg) {
                    policyActionType = action
                    break
                }
            }
        }

        return policyActionType
    }

    fun getPayloadArgWithDefaultAction(vararg argValue: String): String? {
        // Returns "" rather than null when there are no actions. Each default action in order
        // yields the first matching argument of its first link that has one.
        val actions = data?.control?.clockPolicy?.actions ?: return ""
        for (action in actions) {
            val isDefault = action.defaultIndicator ?: true
            if (isDefault) {
                // Returns the first payload argument of the first link that has any
                action.links?.firstNotNullOfOrNull {
                    it.payLoadArguments?.firstOrNull {
                        argValue.contains(it.argumentValue)
                    }
                }?.let { return it.argumentValue }
            }
        }

        return ""
    }

    fun haveOfflineActionWithArgValue(argValue: String): Boolean {
        val actions = data?.control?.clockPolicy?.actions ?: return false
        for (action in actions) {
            // Only actions with operation id "clockOffline.punch" count, and within them only
            // links whose method is exactly "POST".
            val operationCheck = action.operationID == "clockOffline.punch"
            if (!operationCheck) continue

            //Need to check all payloadarg within this type
            val hasArg = action.links?.any {
                val verbCheck = it.method == "POST"
                if (!verbCheck) return@any false

                it.payLoadArguments?.any {
                    argValue == it.argumentValue
                } ?: false
            } ?: false

            if (hasArg) {
                return true
            }
        }

        return false
    }

    fun getPunchActions(operationId: String): MutableList<PunchActionWithTransform> {
        val punchActions = mutableListOf<PunchActionWithTransform>()
        val actions = data?.control?.clockPolicy?.actions ?: return punchActions
        for (action in actions) {
            // Every action with this operation id is kept in list order, each paired with its
            // transform. The transform is null when there is no "describedby" link or no transform
            // has that id.
            val operationCheck = action.operationID == operationId

            if (!operationCheck) continue

            val transformEntry = action.links?.let {
                val transformId = this.getTransformId(it)
                if (transformId != null) {
                    this.getTransformById(transformId)
                } else {
                    null
                }
            }
            punchActions.add(PunchActionWithTransform(action, transformEntry))

        }

        return punchActions
    }

    fun getTransformId(links: List<LinkType>): String? {
        val link = links.firstOrNull { it.rel == "describedby" }
        val url = link?.href
        // The id is the text after the last '/', e.g. href "/meta/transforms/abc" gives "abc". An
        // href with no '/' is returned whole.
        return url?.substringAfterLast('/')
    }

    fun getTransformById(id: String): DataTransform? {
        // Matches on itemID, and the first match wins when ids repeat.
        return meta?.dataTransforms?.firstOrNull{ it.itemID == id }
    }

    /**
     * Finds the first action with the given operation id that has a link carrying the given
     * payload argument, together with its transform.
     */
    fun getPunchAction(operationId: String, argValue: String): PunchActionWithTransform? {
        val actions = data?.control?.clockPolicy?.actions ?: return null
        var policyActionType: PolicyActionType? = null
        for (action in actions) {
            val operationCheck = action.operationID == operationId
            if (!operationCheck) continue

            //Need to check all payloadarg within this type
            val hasArg = action.links?.any {

                it.payLoadArguments?.any {
                    argValue == it.argumentValue
                } ?: false
            } ?: false

            if (hasArg) {
                policyActionType = action
                break
            }
        }
        // Null when no action has both this operation id and the argument. A found action may
        // still carry a null transform.
        if (policyActionType == null) return null

        /*
         * Get the transform id for this action
         */
        val linkTypes = policyActionType.links
        val transfromId = linkTypes?.let { getTransformId(it) }

        return PunchActionWithTransform(policyActionType, transfromId?.let { getTransformById(it) })
    }

    fun hideLegacyPunchButton(): Boolean {
        val actions = data?.control?.clockPolicy?.actions
        if (actions != null) {
            var actionsWithOffline = 0
            if (haveOfflineActionWithArgValue("transfer")) {
                actionsWithOffline += 1
            }
            if (haveOfflineActionWithArgValue("punch")) {
                actionsWithOffline += 1
            }
            // Each offline check adds at most one, whatever the number of actions that satisfy it.
            // With 3 actions and both offline kinds present, 3 > 2 hides the button. With only
            // those 2 actions, 2 > 2 keeps it, and an empty list keeps it too.
            if (actions.size > actionsWithOffline) return true
        }
        return false
    }

    fun getPunchActionCodeValue(): String {
        return getPayloadArgWithDefaultAction(*OnlineMeta.punchTypes) ?: ""
    }

    val haveAnyDefinedGeolocations: Boolean
        get() = (data?.control?.clockPolicy?.validGeoLocations?.size ?: 0) > 0

    fun getValidGeolocatonForId(geoLocationId: String): ValidGeoLocation? {
        return data?.control?.clockPolicy?.validGeoLocations?.firstOrNull{ it.validGeoLocationID == geoLocationId }
    }

    fun getTypeCodeByName(nameToFind: String?): ListItem? {
        nameToFind ?: return null

        val actions = data?.control?.clockPolicy?.actions
        // The index is one-based: 1 selects the first data transform. The type code list is
        // searched by codeValue, and the also block returns the lookup result even when it is
        // null.
        actions.findIndexForTransferTransformSection()?.let { indexToFind ->
            meta?.dataTransforms?.get(indexToFind.toInt() - 1)?.clockEntryLaborAllocationsAllocationTypeCode?.codeList?.listItems?.firstOrNull { item -> item.codeValue == nameToFind }.also {
                return it
            }
        }
        return null

    }

    fun getCodeItemsCodeVal(codeItemsCodeVal: String?): ListItem? {
        codeItemsCodeVal ?: return null
        val actions = data?.control?.clockPolicy?.actions
        // Same lookup as getTypeCodeByName, but against the allocation code list rather than the
        // allocation type code list.
        actions.findIndexForTransferTransformSection()?.let { indexToFind ->
            meta?.dataTransforms?.get(indexToFind.toInt() - 1)?.clockEntryLaborAllocationsAllocationCode?.codeList?.listItems?.firstOrNull { item -> item.codeValue == codeItemsCodeVal }.also {
                return it
            }
        }

        return null
    }

    // Appends each transfer code list as a OneOf entry to the allocation code dependencies of the
    // transfer transform, creating the dependencies when they are missing.
    fun addTransferCodes(transferCodes: AdditionalTransferCodes) {
        val actions = data?.control?.clockPolicy?.actions
        // Without a transfer transform index, nothing is added.
        val indexToFind =
            actions.findIndexForTransferTransformSection()
        if (indexToFind != null) {
            transferCodes.codeLists?.forEach { codeList ->
                val newValue = Value()
                newValue.codeValue = codeList.codeValue
                newValue.codeListTitle = codeList.codeListTitle
                newValue.listItems = codeList.listItems
                val newOneOf = OneOf()
                newOneOf.value = newValue
                // The transform is looked up again for each code list, using the same one-based
                // index.
                val dataTransform =
                    meta?.dataTransforms?.get(indexToFind.toInt() - 1)
                val allocationCode =
                    dataTransform?.clockEntryLaborAllocationsAllocationCode
                // When the oneOf list is missing, the whole dependencies object is replaced by a
                // new one holding only an empty oneOf list. When the allocation code itself is
                // null, nothing is added.
                if (allocationCode?.dependencies?.codeList?.oneOf == null) {
                    allocationCode?.dependencies =
                        Dependencies().apply {
                            this.codeList =
                                CodeListOneOf().apply {
                                    oneOf =
                                        arrayListOf()
                                }
                        }
                }
                allocationCode
                    ?.dependencies
                    ?.codeList
                    ?.oneOf
                    ?.add(newOneOf)
            }
        }
    }

    companion object {
        fun getPayloadArgForAction(action: PolicyActionType): String? {
            // Takes the first argument of the first link whose payload list is non-empty, and
            // returns that argument's value.
            return action.links?.firstNotNullOfOrNull {
                it.payLoadArguments?.firstOrNull()
            }?.argumentValue
        }

        /**
         * True when any link carries a payload argument exactly equal to "transfer".
         */
        fun isActionTransfer(action: PolicyActionType): Boolean {
            return action.links?.any {
                it.payLoadArguments?.any {
                    "transfer" == it.argumentValue
                } ?: false
            } ?: false
        }
    }
}
