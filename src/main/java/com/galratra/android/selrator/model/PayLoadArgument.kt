/*
 * Carries a mutable path and value string pair that toString prints on two lines and that crosses
 * an Android Parcel as two nullable strings.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class PayLoadArgument(
    var argumentPath: String? = null,
    var argumentValue: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "argumentPath: $argumentPath\nargumentValue: $argumentValue\n"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(argumentPath)
        out.writeString(argumentValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayLoadArgument> = object : Parcelable.Creator<PayLoadArgument> {
            override fun createFromParcel(parcel: Parcel): PayLoadArgument {
                // Arguments are evaluated left to right, so the first string read becomes
                // argumentPath, matching the write order.
                return PayLoadArgument(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<PayLoadArgument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
