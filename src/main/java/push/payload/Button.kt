/*
 * Parcelable push button whose only state is its title, which is the single value parcelled,
 * compared, hashed and printed.
 */
package push.payload

import android.os.Parcel
import android.os.Parcelable

class Button constructor(private val title: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Button> {
        /**
         * Reads back the one string that writeToParcel wrote; if that string is null, the non-null
         * assertion throws.
         */
        override fun createFromParcel(parcel: Parcel): Button = Button(parcel.readString()!!)
        override fun newArray(size: Int): Array<Button?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Button) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "Button(title=$title)"
    }

    override fun describeContents(): Int = 0
}
