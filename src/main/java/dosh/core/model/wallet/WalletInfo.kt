/*
 * Groups a wallet's static display data with its transactions. Only the static part is Parcelable,
 * and it is written and read field by field in one fixed order.
 */
package dosh.core.model.wallet

import android.os.Parcel
import android.os.Parcelable
import dosh.core.model.Transactions

data class WalletInfo(
    val staticData: StaticData,
    val transactions: Transactions
) {

    data class StaticData(
        val wallet : Wallet,
        val transactionsTitle : String,
        val pendingTransactionsTitle : String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes must stay in the same order as the reads in createFromParcel: wallet first,
            // then the two titles.
            wallet.writeToParcel(parcel, 0)
            parcel.writeString(transactionsTitle)
            parcel.writeString(pendingTransactionsTitle)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<StaticData> {
            override fun createFromParcel(parcel: Parcel): StaticData {
                return StaticData(
                    Wallet.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<StaticData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
