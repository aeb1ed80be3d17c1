/*
 * Holds the editable labor allocation state for an offline transfer screen and resolves codes
 * chosen by hand, by home code, by a scanned URI or by a parse result. At construction,
 * loadAllocations builds one LaborAllocation per available type code and fills additionalCodes
 * from the punch source; findListItem then resolves any code from the meta first and
 * additionalCodes second. linkParentChildAllocations fills two lookup maps that clearAllocation,
 * selectCode and setReleaseParentLock read to cascade changes from a parent allocation to its
 * child, so it must run before those calls if cascading is wanted. Each mutator changes the shared
 * LaborAllocation objects in place.
 */
package com.galratra.android.selrator.viewmodel

import android.app.Activity
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModel
import app.analytics.OfflineTimeAnalytics
import app.session.SessionManager
import app.util2.AppLog
import app.util2.PreferenceHelper
import com.welnolor.wiselymobile.R
import com.galratra.android.nfc.NfcController
import com.galratra.android.selrator.ClockTransferUrl
import com.galratra.android.selrator.PunchManager
import com.galratra.android.selrator.UrlParseResult
import com.galratra.android.selrator.model.CodeList
import com.galratra.android.selrator.model.LaborAllocation
import com.galratra.android.selrator.model.LaborAllocationsItem
import com.galratra.android.selrator.model.ListItem
import com.galratra.android.selrator.model.SelraTorMeta
import com.galratra.android.selrator.model.SelraTorMetaConverter
import com.galratra.android.selrator.model.SelraTorMetaFull
import com.galratra.android.selrator.model.Transfer
import com.galratra.android.selrator.model.TransferPunch
import com.galratra.android.selrator.model.transfer.SelraTorAdditionalTransferCodes
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import localization.LocalizationManager

class OfflineTransferViewModel(
    private val activity: Activity,
    val localizationManager: LocalizationManager,
    private val punchManager: PunchManager,
    private val offlineAnalytics: OfflineTimeAnalytics,
    private val sessionManager: SessionManager,
    private val gson: Gson,
    private val sharedPreferences: SharedPreferences
) : ViewModel() {

    companion object{
        private const val TAG = "OfflineTransferViewModel"
    }

    /**
     * When non-null, applyParseResult waits for this job to complete before applying its codes.
     */
    private var transferJob: Job? = null
    /**
     * Only a change from one non-null key to a different key triggers a reload in setSelectedKey.
     */
    private var selectedKey: String? = null
    var transferPunch: TransferPunch? = null
    private val coroutineJob = SupervisorJob()

    private val coroutineScope = CoroutineScope(Dispatchers.IO + coroutineJob)

    /**
     * One entry per available type code, matched everywhere by allocationTypeCode.codeValue;
     * filled only by loadAllocations and never deduplicated.
     */
    val laborAllocations = ObservableArrayList<LaborAllocation>()

    /**
     * Replaced on each loadAllocations call, either with the last user's offline meta or with the
     * current meta converted at the current time.
     */
    var selraTorMeta = SelraTorMeta()
        private set

    // AdditionalCode map linked to type code
    val additionalCodes = HashMap<String, List<ListItem>>()

    /**
     * Recent transfers that getListItemsForTypeCode and hasCodesForType read from; nothing here
     * fills it.
     */
    val transfers = ArrayList<Transfer>()
    /**
     * The localized default string is passed to punchManager, which returns the title actually
     * shown.
     */
    val title = punchManager.getTransferTitle(localizationManager.getLocalizedStringById("AND_offline_transfer_title", R.string.transfer_title))

    // Allocations keyed by type code value and by foreign key, used to link child allocations to their parents
    private val allocationsByValue = java.util.HashMap<String, LaborAllocation>()
    /**
     * The key is a child's foreign key, that is, its parent's type code value, so the lookup
     * allocationsByForeignKey[parent.codeValue] yields that parent's child; on duplicate foreign
     * keys the last allocation wins.
     */
    val allocationsByForeignKey = java.util.HashMap<String, LaborAllocation>()

    /**
     * Starts as the QR/NFC label and is switched to the QR-only label in init when NFC is off.
     */
    var qrButtonText =
        localizationManager.getLocalizedStringById("AND_offline_transfer_create_qr_nfc", R.string.create_qr_nfc_code)
            private set
    val recentTransfersTitle =
        localizationManager.getLocalizedStringById("AND_offline_transfer_recent_transfers", R.string.recent_transfers)
    /**
     * Read once at construction, so a setting change takes effect only in a new view model.
     */
    private val offlineClockQrEnabled = punchManager.selraTorManager.isOfflineClockQREnabled()
    private var nfcEnabled = false

    /**
     * Exposes the same list object under the ObservableList type, so changes through either name
     * are the same changes.
     */
    val laborAllocations2: ObservableList<LaborAllocation>
        get() = laborAllocations

    val additionalCodes2: HashMap<String, List<ListItem>>
        get() = additionalCodes

    /**
     * Collects distinct, non-empty codes of one type from the recent transfers, keeping the first
     * occurrence of each codeValue in transfer order. For example, transfers coded J1, J2, J1 give
     * [J1, J2].
     */
    fun getListItemsForTypeCode(typeCode: String): ArrayList<ListItem> {
        val codeSet = HashSet<String>()

        val listOfListItems = ArrayList<ListItem>()
        transfers.forEach { transfer ->
            transfer.laborAllocations.forEach { allocation ->
                if (allocation.allocationTypeCode.codeValue == typeCode && !allocation.allocationCode.isEmptyAllocationCode() && !codeSet.contains(allocation.allocationCode.codeValue)) {
                    listOfListItems.add(allocation.allocationCode)
                    codeSet.add(allocation.allocationCode.codeValue)
                }
            }
        }

        return listOfListItems
    }

    /**
     * Must stay after the property declarations above, because Kotlin runs initializers in textual
     * order and loadAllocations uses laborAllocations and additionalCodes.
     */
    init {
        loadAllocations()
        val mobileConfig = PreferenceHelper.getMobileConfig(sharedPreferences, gson)
        mobileConfig?.let {
            // NFC counts as enabled only when a mobile config exists, disableNfc is not true, and
            // the user has NFC enabled. With no config it stays false.
            nfcEnabled = if (it.androidSettings.disableNfc ?: false || !NfcController.isNfcEnabledForUser(activity, sharedPreferences)) false else true
        }
        if (!nfcEnabled){
            qrButtonText =
                localizationManager.getLocalizedStringById( "AND_offline_transfer_qr_code", R.string.generate_qr_code)
        }
    }

    // Link (create a relationship) between parent and child allocations
    fun linkParentChildAllocations() {
        // Allocations with an empty type code value or a missing foreign key are left out of the
        // respective map; a later duplicate key overwrites an earlier one.
        laborAllocations.forEach { laborAllocation: LaborAllocation ->
            val value = laborAllocation.allocationTypeCode.codeValue
            if (value.length > 0) {
                allocationsByValue[laborAllocation.allocationTypeCode.codeValue] = laborAllocation
            }
            val foreignKey = laborAllocation.allocationTypeCode.foreignKey
            if (foreignKey != null && foreignKey.length > 0) {
                allocationsByForeignKey[foreignKey] = laborAllocation
            }
        }

        // then link them with parent allocations
        allocationsByValue.forEach { (valueKey, allocation) ->
            allocationsByForeignKey[valueKey]?.let { allocation.childLaborAllocation = it }
        }
        // Example: A has value DEPT, and B has value JOB and foreign key DEPT. The maps are {DEPT:
        // A, JOB: B} and {DEPT: B}, so A.child = B and B.parent = A. A foreign key of X with no X
        // allocation gives parent null and the hidden-parent flag.
        allocationsByForeignKey.forEach { (key, value) ->
            if (allocationsByForeignKey.containsKey(value.allocationTypeCode.codeValue)) {
                allocationsByValue[value.allocationTypeCode.codeValue]?.let {
                    it.childLaborAllocation = allocationsByForeignKey[value.allocationTypeCode.codeValue]
                }

            }

            if (allocationsByValue.containsKey(key)) {
                value.parentLaborAllocation = allocationsByValue[key]
            } else {
                value.parentLaborAllocation = null
                value.isChildWithHiddenParent = true
            }
        }
    }

    /**
     * loadAllocations appends without clearing laborAllocations, so the clear is what keeps a
     * reload from duplicating every entry.
     */
    fun setSelectedKey(newKey: String?) {
        if (selectedKey != null && selectedKey != newKey) {
            laborAllocations.clear()
            loadAllocations()
        }
        selectedKey = newKey
    }

    /**
     * homeAllocationMap maps a code value to its type code value, so the entry whose value matches
     * yields the home code. With no match the blank code makes selectCode clear the allocation
     * instead.
     */
    fun selectHomeCode(typeCodeName: String, typeCodeValue: String) {
        selectCode(
            typeCodeName, null, selraTorMeta.homeAllocationMap.entries.firstOrNull { it.value == typeCodeValue }?.key ?: "", typeCodeName, false)
    }

    /**
     * True only when a home code exists for this type and that code resolves through findListItem.
     */
    fun hasHomeAllocation(typeCodeName: String, typeCodeValue: String): Boolean {
        selraTorMeta.homeAllocationMap.entries.firstOrNull { it.value == typeCodeValue }?.key?.let {
            return findListItem(typeCodeName, it, typeCodeName) != null
        }
        return false
    }

    /**
     * parentKey is matched against allocationTypeCode.codeValue, and typeCodeName is not read. The
     * return is the stored code, a fresh empty item when the value is blank, or a detached empty
     * ListItem when nothing matches.
     */
    fun selectCode(typeCodeName: String?, description: String?, selectedCodeValue: String, parentKey: String, isManual: Boolean): ListItem {
        if (selectedCodeValue.isBlank()) {
            laborAllocations.find { it.allocationTypeCode.codeValue == parentKey }?.let {
                it.allocationCode = ListItem()
                return it.allocationCode
            }

        }
        // When the value is blank and no allocation matches parentKey, the method still falls
        // through to this lookup.
        val item = findListItem(typeCodeName, selectedCodeValue, parentKey)
        if (item != null) {
            laborAllocations.find { it.allocationTypeCode.codeValue == parentKey }?.let { allocation ->
                if (!allocation.allocationCode.isEmptyAllocationCode()) {
                    // Replacing an existing code unlocks this allocation and resets the child's
                    // code and lock, because the child's earlier choice may not fit the new
                    // parent. The copy keeps the parentKey assignment off the shared catalogue
                    // item.
                    allocation.allocationCode = item.copy()
                    allocation.allocationCode.parentKey = parentKey
                    allocation.releaseParentLock = true
                    allocationsByForeignKey[allocation.allocationTypeCode.codeValue]?.let {
                        it.allocationCode = ListItem()
                    }
                    allocationsByForeignKey[allocation.allocationTypeCode.codeValue]?.releaseParentLock = false
                } else {
                    // A first selection only stores the code; the child is left as it is.
                    allocation.allocationCode = item.copy()
                    allocation.allocationCode.parentKey = parentKey
                }

                return allocation.allocationCode
            }
        }
        return ListItem()
    }

    /**
     * Only allocations whose type code appears in the transfer change; an unresolvable code there
     * empties that allocation's code.
     */
    fun applyTransfer(transfer: Transfer) {
        transfer.laborAllocations.forEach { foundAllocation ->
            laborAllocations.forEach { foundListAllocation ->
                if (foundListAllocation.allocationTypeCode.codeValue == foundAllocation.allocationTypeCode.codeValue) {
                    val parentKey = foundAllocation.allocationTypeCode.codeValue
                        // Lookup order is meta, then additionalCodes by parent key, then the raw
                        // additionalCodes entry, then an empty item.
                        val item = findListItem(foundAllocation.allocationTypeCode.codeValue,
                            foundAllocation.allocationCode.codeValue, parentKey)?.copy() ?: additionalCodes[foundAllocation.allocationTypeCode.codeValue]?.firstOrNull { it.codeValue == foundAllocation.allocationCode.codeValue} ?: ListItem()

                    foundListAllocation.allocationCode = item
                }
            }
        }
    }

    /**
     * typeCodeName is not used; parentKey selects both the meta lookup and the additionalCodes
     * list.
     */
    fun findListItem(typeCodeName: String?, codeValue: String, parentKey: String): ListItem? {
        return selraTorMeta.getCodeItem(codeValue, parentKey) ?: findCodeItem(parentKey, codeValue)
    }

    // Return true if labor allocations has been added to additional code list or created based on the given uri.
    fun handleUri(uri: Uri): Boolean {
        var laborAllocationAdded = false

        // A failed parse returns false and changes nothing.
        val result = ClockTransferUrl.parseTransferUri(uri)
        if (result.success) {
            val transfer = Transfer()
            result.codeList.forEach { (codeName, codeValue) ->
                val typeCodeItem = selraTorMeta.getTypeCodeItem(codeName)
                typeCodeItem?.let {
                    // URI codes come by type code name, so the name is translated to the type code
                    // value that serves as the parent key.
                    it.codeValue.let { parentKey ->
                        findListItem(parentKey, codeValue, parentKey)?.let { item ->
                            // Use the known labor allocation, or build one from the type code item.
                            val laborAllocation = selraTorMeta.getLaborAllocation(codeName, codeValue) ?: selraTorMeta.getTypeCodeItem(codeName)?.let {
                                LaborAllocation(it, item)
                            }

                            laborAllocation?.let {
                                transfer.laborAllocations.add(it)
                                laborAllocationAdded = true
                            }
                        }
                    }
                }
            }
            // The current allocations change only when at least one code resolved, so a URI with
            // no known codes leaves the screen untouched.
            if (laborAllocationAdded) {
                applyTransfer(transfer)
            }
        }

        return laborAllocationAdded
    }

    /**
     * Unlike handleUri, this uses the code name directly as the parent key, and it returns true
     * whether or not any code resolved.
     */
    fun applyParseResult(parseResult: UrlParseResult): Boolean {
        val transfer = Transfer()
        // Without a pending load job the allocations are already loaded, so the result applies at once.
        (transferJob ?: Job().apply { complete() }).invokeOnCompletion {
            parseResult.codeList.forEach { (codeName, codeValue) ->
                findListItem(codeName, codeValue, codeName)?.let { listItem ->
                    val typeCodeItem = selraTorMeta.getTypeCodeItem(codeName)
                    typeCodeItem?.let {
                        transfer.laborAllocations.add(LaborAllocation(typeCodeItem, listItem))
                    }
                }
            }

            applyTransfer(transfer)
        }

        return true
    }

    /**
     * Resets the code and lock, then recursively clears every child whose foreign key is this type
     * code value. The inequality check stops an allocation that names itself as foreign key from
     * recursing on itself.
     */
    fun clearAllocation(typeCodeValue: String?) {
        laborAllocations.find { it.allocationTypeCode.codeValue == typeCodeValue }?.let { laborAllocation ->
            laborAllocation.allocationCode = ListItem()
            laborAllocation.releaseParentLock = false
            allocationsByForeignKey.forEach {
                if (it.value.allocationTypeCode.codeValue != laborAllocation.allocationTypeCode.codeValue && it.value.allocationTypeCode.foreignKey == laborAllocation.allocationTypeCode.codeValue) {
                    clearAllocation(it.value.allocationTypeCode.codeValue)
                }
            }
        }
    }

    /**
     * The cascade clear runs first, so every descendant loses its code before the new parent is
     * attached; the lock is inherited from the parent, or false when there is none.
     */
    fun setParentAllocation(typeCodeValue: String?, parentAllocation: LaborAllocation?) {
        clearAllocation(typeCodeValue)
        laborAllocations.forEach {
            if (it.allocationTypeCode.codeValue == typeCodeValue) {
                it.releaseParentLock = parentAllocation?.releaseParentLock ?: false
                it.parentLaborAllocation = parentAllocation
                it.allocationCode = ListItem()
            }
        }
    }

    /**
     * Sets the lock on the matching allocation, then on its child only if the child already has a
     * code. Turning the lock off also empties that child's code.
     */
    fun setReleaseParentLock(typeCodeValue: String?, releaseParentLock: Boolean) {
        laborAllocations.forEach {
            if (it.allocationTypeCode.codeValue == typeCodeValue) {
                it.releaseParentLock = releaseParentLock
            }
        }
        allocationsByForeignKey[typeCodeValue]?.let { laborAllocation ->
            if (!laborAllocation.allocationCode.isEmptyAllocationCode()) {
                laborAllocation.releaseParentLock = releaseParentLock
                if (!releaseParentLock) {
                    laborAllocation.allocationCode = ListItem()
                }
            }
        }
    }

    /**
     * Type code allocations and additional codes are built only when punchManager.currentSource is
     * non-null; otherwise only the meta is refreshed.
     */
    fun loadAllocations() {
        // additionalCodes is cleared because it is rebuilt from scratch, while laborAllocations is
        // cleared by the caller.
        additionalCodes.clear()
        if (punchManager.isOffline) {
            selraTorMeta =
                punchManager.selraTorManager.getOfflineMetaObjectForLastLoggedInUser() ?: SelraTorMeta()
        } else {
            val offlineMetaFull = punchManager.currentMeta ?: SelraTorMetaFull()
            selraTorMeta =
                SelraTorMetaConverter.convertFrom(offlineMetaFull, System.currentTimeMillis())
        }
        // The selected multiposition id narrows the additional codes fetched for the current
        // position.
        val multiPositionId = punchManager.selraTorManager.getSelectedMultipositionId()

        punchManager.currentSource?.let { punchSource ->
        val additionalCodesFull = SelraTorAdditionalTransferCodes(punchSource, offlineAnalytics, gson, punchManager.tokenAuth)
            .getAdditionalCodes(selraTorMeta.getAvailableTypeCodes(false), multiPositionId)
        // Each available type code gets an empty LaborAllocation, whether or not the response has
        // codes for it.
        selraTorMeta.getAvailableTypeCodes(false).forEach { typeCodeItem ->
            val laborAllocation = LaborAllocation(typeCodeItem)
            laborAllocations.add(laborAllocation)
            if (punchManager.currentSource != null) {
                additionalCodesFull[typeCodeItem.codeValue]?.let { additionalCodeResponse ->
                    if (additionalCodeResponse.codeLists?.isEmpty() == true && (additionalCodeResponse.laborAllocations?.size?:0) > 0) {
                        val codeList = CodeList()
                        additionalCodeResponse.laborAllocations?.forEach { laborAllocation ->
                            var parentKey: String? = null
                            val allocationCodesList = ArrayList<ListItem>()
                            // The parent type is the response whose first labor allocation names
                            // this type code as dependent; if several match, the last one wins.
                            additionalCodesFull.forEach listOfLabors@{ listLabor ->
                                var recentPath: LaborAllocationsItem? = null
                                listLabor.value?.laborAllocations?.let {
                                    recentPath = it.firstOrNull()
                                }
                                if (recentPath?.dependentAllocationTypeCode == typeCodeItem.codeValue) {
                                    parentKey = recentPath?.allocationTypeCode
                                }
                            }

                            laborAllocation?.listItems?.forEach listItems@{ listItem ->
                                if (listItem == null) {
                                    return@listItems
                                }
                                // Items without a code or a name are skipped, since ListItem needs
                                // both.
                                if (listItem.code == null || listItem.name == null) {
                                    return@listItems
                                }
                                val codeItem = ListItem(listItem.code, listItem.name)
                                codeItem.offlineParentKey = parentKey
                                val dependents = ArrayList<String>()
                            // Collects every parent item whose dependentCodes contain this item's
                            // code. Example: parent item D1 with dependentCodes [J7] gives item J7
                            // parentCodeValues [D1].
                            additionalCodesFull[parentKey]?.let { parentCodes ->
                                var labAllocationChild: LaborAllocationsItem? = null
                                parentCodes.laborAllocations?.let {
                                    labAllocationChild = it.firstOrNull()
                                }
                                labAllocationChild?.let { parentAllocation ->

                                parentAllocation?.listItems?.forEach { listItems ->
                                    listItems?.dependentCodes?.forEach { dependent ->
                                        if (dependent == listItem.code) {
                                            listItems.code?.let{
                                                dependents.add(it)
                                            }
                                        }
                                    }
                                }
                            }}
                            codeItem.parentCodeValues = dependents
                            allocationCodesList.add(codeItem)
                        }
                            // The generated list is keyed by the type code value and titled with
                            // its short name, matching how additionalCodes is looked up.
                            codeList.codeValue = typeCodeItem.codeValue
                            codeList.codeListTitle = typeCodeItem.shortName
                            codeList.listItems = allocationCodesList
                            additionalCodeResponse.codeLists?.add(codeList)
                        }
                    }
                    // An item is marked home when the home map sends its code value to this list's
                    // type code value.
                    additionalCodeResponse.codeLists?.forEach { codeList ->
                        codeList.listItems?.forEach { listItem ->
                            listItem.isHome = selraTorMeta.homeAllocationMap[listItem.codeValue] == codeList.codeValue
                        }
                        // A type code seen a second time keeps only the items common to both lists
                        // under ListItem equality. Example: [A, B] then [B, C] leaves [B].
                        additionalCodes[codeList.codeValue] = when (additionalCodes[codeList.codeValue] != null) {
                            true -> {
                                val list = codeList.listItems ?: ArrayList()
                                val commons = additionalCodes[codeList.codeValue]?.let { it.intersect(list) }
                                commons?.let {
                                    it.toList()
                                } ?: ArrayList()
                            }
                            false -> {
                                val list = codeList.listItems ?: ArrayList()
                                list
                            }
                        }
                    }
                }
            }
        }
        }
    }

    /**
     * An empty laborAllocations list counts as empty, so getQrVisibility hides the QR button.
     */
    fun isAllocationsEmpty(): Boolean {
        laborAllocations.forEach {
            if (!it.allocationCode.isEmptyAllocationCode()) {
                return false
            }
        }

        return true
    }

    /**
     * Mutates the current ListItem objects in place rather than replacing them, so any other
     * holder of the same object sees the blanked fields; child links are left as they are.
     */
    fun clearAllocationCodes() {
        laborAllocations.forEach {
            it.allocationCode.codeValue = ""
            it.allocationCode.foreignKey = ""
            it.allocationCode.shortName = ""
            it.allocationCode.isHome = false
            it.releaseParentLock = false
            it.parentLaborAllocation = null
        }
    }

    /**
     * Returns the meta codes for one type that are not empty and whose runtimeVisible is true or
     * unset. The parentKey assignment writes into the meta's own items.
     */
    fun getCodesForTypeCode(typeCodeValue: String): List<ListItem> {
        val codes = ArrayList<ListItem>()
        selraTorMeta.allocationCodes.forEach { (key, value) ->
            if (key == typeCodeValue) {
                value.forEach {
                    AppLog.logger.d(TAG, "getCodesForTypeCodeitem:  $it ")
                    it.parentKey = key
                    if (!it.isEmpty) {
                        it.runtimeVisible?.let { runtimeVisible ->
                            if (runtimeVisible) {
                                codes.add(it)
                            }
                        } ?: codes.add(it)


                    }
                }
            }
        }
        return codes
    }

    /**
     * Delegates to setParentAllocation with laborCodeValue as the target type code value.
     */
    fun selectAllocation(
        typeCode: String,
        laborCodeValue: String,
        allocation: LaborAllocation?
    ) {
        setParentAllocation(laborCodeValue, allocation)
    }

    /**
     * Only searches the list stored under parentKey and returns the first item with that code
     * value.
     */
    private fun findCodeItem(parentKey: String, codeValue: String): ListItem? {
        return additionalCodes[parentKey]?.firstOrNull { it.codeValue == codeValue }
    }

    /**
     * Answers from recent transfers, not from the meta or additionalCodes.
     */
    fun hasCodesForType(typeCode: String): Boolean {
        return getListItemsForTypeCode(typeCode).size > 0
    }
    fun isNfcEnabled(): Boolean{
        return nfcEnabled
    }
    /**
     * Shown only when offline clock QR is enabled and at least one allocation holds a code.
     */
    fun getQrVisibility(): Int {
        return if (offlineClockQrEnabled && !isAllocationsEmpty()) View.VISIBLE else View.GONE
    }
}
