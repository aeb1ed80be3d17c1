package dosh.core.model.wallet

import android.os.Parcel
import android.os.Parcelable

/**
 * The user's wallet as [WalletInfo.StaticData] keeps it across a parcel. It carries no fields of its
 * own: the static data's titles sit beside it.
 */
class Wallet : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = Unit

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Wallet> {
        override fun createFromParcel(parcel: Parcel): Wallet = Wallet()

        override fun newArray(size: Int): Array<Wallet?> = arrayOfNulls(size)
    }
}
