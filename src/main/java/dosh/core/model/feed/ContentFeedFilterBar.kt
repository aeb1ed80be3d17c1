package dosh.core.model.feed

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The feed's filter bar: its selectors with their options, and the options chosen.
 */
data class ContentFeedFilterBar(
    val selectors: List<Selector>,
    val selectedOptions: List<Option>?,
    val title: String?
) {
    data class Selector(
        val id: String,
        val title: String,
        val mode: Mode,
        val options: List<Option>
    ) : Parcelable, Serializable {
        enum class Mode {
            SINGLE,
            MULTIPLE
        }

        /** The filter modal's arguments carry the selectors: each goes into a parcel as one serialized object. */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Selector> {
            override fun createFromParcel(parcel: Parcel): Selector = parcel.readSerializable() as Selector

            override fun newArray(size: Int): Array<Selector?> = arrayOfNulls(size)
        }
    }

    data class Option(
        val id: String,
        val selectorId: String,
        val title: String,
        val isSelected: Boolean
    ) : Serializable
}
