package com.galratra.android.selrator.model

import androidx.annotation.Keep

@Keep
class TransferPunch(
        var transfer: Transfer,
        selraTor: SelraTor) :
        SelraTor(selraTor.associateOid, selraTor.deviceTimeOfPunch, selraTor.serverAdjustedTime) {

    /**
     * The superclass constructor takes only three values, so the remaining state is copied here. A
     * field added to SelraTor must also be copied here.
     */
    init {
        this.serverTimezone = selraTor.serverTimezone
        this.workAssignmentId = selraTor.workAssignmentId
        this.punchEvent = selraTor.punchEvent
        this.badgeId = selraTor.badgeId
        this.associateOid = selraTor.associateOid
        this.serverAdjustedTime = selraTor.serverAdjustedTime
        this.status = selraTor.status
    }
}
