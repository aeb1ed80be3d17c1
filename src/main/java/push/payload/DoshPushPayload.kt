/*
 * Wraps one CashBackReceived and delegates parcelling, equality, hashing and printing to it. The
 * parcel holds nothing of its own: writeToParcel writes the wrapped object's fields directly, and
 * CREATOR reads them back through CashBackReceived's creator, so both layouts match exactly.
 */
package push.payload

import android.os.Parcel
import android.os.Parcelable

class DoshPushPayload(val cashBackReceived: CashBackReceived) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Passes 0 instead of the received flags, so the nested logo is also written with flags 0.
        cashBackReceived.writeToParcel(dest, 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DoshPushPayload> {
        override fun createFromParcel(parcel: Parcel): DoshPushPayload =
            DoshPushPayload(
                cashBackReceived = CashBackReceived.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<DoshPushPayload?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DoshPushPayload) return false

        if (cashBackReceived != other.cashBackReceived) return false

        return true
    }

    override fun hashCode(): Int {
        return cashBackReceived.hashCode()
    }

    override fun toString(): String {
        return "DoshPushPayload(cashBackReceived=$cashBackReceived)"
    }
}
