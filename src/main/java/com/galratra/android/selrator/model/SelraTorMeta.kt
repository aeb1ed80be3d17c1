package com.galratra.android.selrator.model

import androidx.annotation.Keep

@Keep
data class SelraTorMeta(
    var selraTorUserData: SelraTorUserData = SelraTorUserData(),
    var selraTorTransferData: SelraTorTransferData = SelraTorTransferData(),
    var homeAllocationList: List<HomeLaborAllocation> = ArrayList(),
    var homeAllocationMap: MutableMap<String, String> = HashMap(),

    // Maps each type code value to the list of allocation codes that belong to it
    var allocationCodes: HashMap<String, List<ListItem>> = HashMap(),
    var allocationTypeCode: ArrayList<CodeList> = ArrayList()
) {

    // Assigns the parentFieldKey of every item that has a foreign key, using the key of the
    // home allocation map entry whose value matches that foreign key
    fun assignAPIParentValue(currentListItems: List<ListItem>) {
        val shortNameMap: HashMap<CharSequence, ListItem> = HashMap()
        val foreignKeyMap: HashMap<CharSequence, ListItem> = HashMap()

        currentListItems.forEach { item ->
            val key = item.codeValue
            if (key.length > 0) {
                shortNameMap[key] = item
            }

            val foreignKey = item.foreignKey
            if (!foreignKey.isNullOrEmpty()) {
                // Items sharing a foreign key overwrite each other here, so only the last one gets
                // a parentFieldKey.
                foreignKeyMap[foreignKey] = item
            }
        }

        foreignKeyMap.forEach {
            val targetListItem = it.value
            homeAllocationMap.forEach { mapItem ->
                if (mapItem.value == it.key) {
                    // If several home entries hold the same value, the last one visited wins.
                    targetListItem.parentFieldKey = mapItem.key
                }
            }
        }
    }

    // Returns the type codes that are not hidden from the employee; when onlyAllocated is set,
    // only those that have at least one allocation code are returned
    fun getAvailableTypeCodes(onlyAllocated: Boolean = true): ArrayList<ListItem> {
        val newValues = ArrayList<ListItem>()

        // Type codes with a null or empty allocation list are left out, so {"A": [x], "B": []}
        // keeps only type "A".
        val items = HashMap<String?, Boolean>()
        for (item in allocationCodes) {
            if (!item.value.isNullOrEmpty()) {
                items[item.key] = true
            }
        }

        allocationTypeCode.forEach { list ->
            list.listItems?.forEach { item ->
                if (item.hideFromEmployee == false) {
                    if (onlyAllocated) {
                        if (items.contains(item.codeValue)) {
                            newValues.add(item)
                        }
                    } else {
                        newValues.add(item)
                    }
                }
            }
        }

        // This sets parentFieldKey on the stored type code items themselves, not on copies.
        assignAPIParentValue(newValues)
        return newValues
    }

    // Creates a laborAllocation object based on the typecode value
    fun getLaborAllocation(typeCodeValue: String, codeValue: String): LaborAllocation? =
        getTypeCodeItem(typeCodeValue)?.let { type ->
            getCodeItem(codeValue, typeCodeValue)?.let { code ->
                LaborAllocation(type, code)
            } ?: null
        } ?: null

    // Returns the specific display item based on the code value
    fun getCodeItem(codeValue: String, parentKey: String): ListItem? {
        var newValue: ListItem? = null
        allocationCodes[parentKey]?.forEach {
            // The first matching code wins, and an unknown parentKey gives null.
            if (newValue == null && it.codeValue == codeValue) {
                newValue = it
            }
        }
        return newValue
    }

    // Returns the specific typecode item based on the value
    fun getTypeCodeItem(typeCodeValue: String): ListItem? {
        var newValue: ListItem? = null
        // Only the first code list is searched for the type code.
        allocationTypeCode.getOrNull(0)?.listItems?.forEach {
            if (newValue == null && it.codeValue == typeCodeValue) {
                newValue = it
            }
        }
        return newValue
    }
}
