package com.galratra.android.selrator.viewmodel

import android.text.Spannable
import androidx.lifecycle.ViewModel
import com.galratra.android.selrator.model.LaborAllocation
import com.galratra.android.selrator.model.ListItem

class AllocationViewModel(
        private val allocation: LaborAllocation) : ViewModel() {

    /**
     * These initialisers run in order. hasForeignKey, parentLinked and standalone must come before
     * locked, because updateLock reads them.
     */
    var typeShortName: String = allocation.allocationTypeCode.shortName
    val typeCodeValue = allocation.allocationTypeCode.codeValue
    var allocationCodeValue = allocation.allocationCode.codeValue
    var laborCodeValue: Spannable = Spannable.Factory.getInstance().newSpannable(allocation.allocationCode.codeValue)
    var shortNameSpannable: Spannable = Spannable.Factory.getInstance().newSpannable(allocation.allocationCode.shortName)
    var home = allocation.allocationCode.isHome ?: false
    val foreignKey = allocation.allocationTypeCode.foreignKey
    val hasForeignKey = !foreignKey.isNullOrEmpty()
    val parentAllocation = allocation.parentLaborAllocation
    val childAllocation = allocation.childLaborAllocation
    var parentLinked = hasForeignKey
    /**
     * Always the opposite of parentLinked at construction.
     */
    var standalone = !parentLinked
    var locked = updateLock()

    /**
     * Rebuilt on every read, for example "A12" becomes "(A12)".
     */
    val parenthesizedLaborCode: Spannable get() = Spannable.Factory.getInstance().newSpannable("($laborCodeValue)")

    /**
     * Returns true when the allocation is locked. In cases B and C it also clears selections on
     * this allocation and its child.
     */
    fun updateLock(): Boolean {
        // Case A - STANDALONE ATTRIBUTE
        // A standalone attribute is locked when it doesn't have a parent allocation.
        if (standalone && parentAllocation == null) {
            return true
        }

        // Case B - parent released its lock and has a selected code
        if (parentLinked && parentAllocation?.releaseParentLock == true &&
                (parentAllocation?.allocationCode?.isEmptyAllocationCode() == false)) {

            // An empty allocation resets its own lock and the child's selection
            if (allocation.allocationCode.isEmptyAllocationCode()) {
                allocation.apply {
                    allocation.releaseParentLock = false
                    childAllocation?.allocationCode = ListItem()
                    childAllocation?.releaseParentLock = false
                }
            }

            return true
        }

        // Case C - parent released its lock but has no selected code
        // Clears this selection and the child's
        if (parentLinked && parentAllocation?.releaseParentLock == true &&
                (parentAllocation?.allocationCode?.isEmptyAllocationCode() == true)) {
            allocation.apply {
                allocation.allocationCode = ListItem()
                // Keeps the displayed value in step with the cleared code.
                allocationCodeValue = ""
                allocation.releaseParentLock = false
                childAllocation?.allocationCode = ListItem()
                childAllocation?.releaseParentLock = false
            }
            return true
        }

        // Case D - DEPENDENT ATTRIBUTE - with a dependent allocation on hidden
        if (parentLinked && allocation.isChildWithHiddenParent) {
            return true
        }

        return false
    }

    /**
     * An empty code is always hidden. A code whose runtimeVisible is null counts as visible.
     */
    fun isAllocationVisible() = if (allocation.allocationCode.isEmpty) {
            false
        } else if (allocation.allocationCode.runtimeVisible == null) {
            true
        } else {
            allocation.allocationCode.runtimeVisible == true
        }
}
