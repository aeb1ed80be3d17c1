/*
 * A string key/value pair that can travel in an Android Parcel or through Java serialization;
 * writeToParcel and createFromParcel must keep the same order, key then value.
 */
package dosh.core.model.feed

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Analytic(
    val key: String,
    val value: String
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Analytic> {
        override fun createFromParcel(parcel: Parcel): Analytic {
            // The !! assertions throw if either read yields null, for example from a parcel not
            // written by writeToParcel.
            return Analytic(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Analytic?> {
            return arrayOfNulls(size)
        }
    }
}
