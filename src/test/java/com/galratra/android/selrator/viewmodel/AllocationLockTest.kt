/*
 * Checks how AllocationViewModel sets locked and the code of a dependent labor allocation row from
 * its parent. dependent builds a job row whose type has foreignKey department, links it to the
 * parent and sets its releaseParentLock. The tests then read both the view model and the
 * allocation itself, because constructing the view model changes the allocation.
 */
package com.galratra.android.selrator.viewmodel

import com.galratra.android.selrator.model.LaborAllocation
import com.galratra.android.selrator.model.ListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Transfer screen (job 4): the lock rules of a dependent labor allocation row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AllocationLockTest {

    private fun dependent(parent: LaborAllocation, code: String): LaborAllocation {
        val type = ListItem("job").apply { foreignKey = "department" }
        return LaborAllocation(type, ListItem(code)).apply {
            parentLaborAllocation = parent
            releaseParentLock = true
        }
    }

    @Test
    fun parentReleasedWithoutCodeClearsAndLocksTheChild() {
        // A parent that releases its lock with an empty code makes the child locked, empties the
        // child's code and resets its releaseParentLock to false.
        val parent = LaborAllocation(ListItem("department"), ListItem(""), releaseParentLock = true)
        val child = dependent(parent, "J7")

        val row = AllocationViewModel(child)

        assertTrue(row.locked)
        assertTrue(child.allocationCode.isEmptyAllocationCode())
        assertEquals("", row.allocationCodeValue)
        assertFalse(child.releaseParentLock)
    }

    @Test
    fun parentHoldingItsLockLeavesTheChildOpen() {
        // A parent that keeps its lock leaves the child open with J7 kept; a row with no parent
        // comes out locked.
        val parent = LaborAllocation(ListItem("department"), ListItem("D1"), releaseParentLock = false)
        val child = dependent(parent, "J7")

        val row = AllocationViewModel(child)

        assertFalse(row.locked)
        assertEquals("J7", row.allocationCodeValue)
        // a standalone row without a parent is always locked
        assertTrue(AllocationViewModel(LaborAllocation(ListItem("costCenter"), ListItem("C1"))).locked)
    }
}
