/*
 * Carries cash-back push content and flattens it into a Parcel field by field. writeToParcel and
 * createFromParcel must keep the same order (title, detail, logo, then the button inline), so that
 * reading consumes exactly what writing produced. Equality and hashing cover all four fields.
 */
package push.payload

import android.os.Parcel
import android.os.Parcelable
import dosh.core.model.Image

class CashBackReceived constructor(
    val title: String,
    val detail: String,
    val logo: Image,
    private val button: Button
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CashBackReceived> {

        /**
         * A null title, detail or logo makes the non-null assertions throw; the logo is loaded
         * with this class's class loader.
         */
        override fun createFromParcel(parcel: Parcel): CashBackReceived =
            CashBackReceived(
                title = parcel.readString()!!,
                detail = parcel.readString()!!,
                logo = parcel.readParcelable<Image>(CashBackReceived::class.java.classLoader)!!,
                button = Button.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<CashBackReceived?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(title)
            writeString(detail)
            writeParcelable(logo, flags)
            // The button goes through its own writeToParcel with no type header, which is why the
            // reader calls Button.CREATOR directly.
            button.writeToParcel(this, 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashBackReceived) return false

        if (title != other.title) return false
        if (detail != other.detail) return false
        if (logo != other.logo) return false
        if (button != other.button) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the field hashes with multiplier 31; for example, title hash 1 and detail hash 2
        // give 31*1+2 = 33 before logo and button are added.
        var result = title.hashCode()
        result = 31 * result + detail.hashCode()
        result = 31 * result + logo.hashCode()
        result = 31 * result + button.hashCode()
        return result
    }

    override fun toString(): String {
        return "CashBackRecieved(title=$title, detail=$detail, logo=$logo, button=$button)"
    }
}
