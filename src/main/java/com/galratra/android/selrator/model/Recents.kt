/*
 * Carries one recent entry and passes timeOfPunch as two of ClockPunch's constructor arguments.
 */
package com.galratra.android.selrator.model

import com.galratra.android.selrator.model.transfer.ActionCode

data class Recents(
    val timeOfPunch: Long,
    val entryDateTime: String?,
    val actionCode: ActionCode?,
    val showSyncIcon: Boolean?
) : ClockPunch("", timeOfPunch, timeOfPunch, null)
