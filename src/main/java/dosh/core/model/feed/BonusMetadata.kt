/*
 * Describes one bonus step and moves it through a Parcel field by field, with int flags marking
 * whether the alert and its body are present.
 */
package dosh.core.model.feed

import android.os.Parcel
import android.os.Parcelable
import dosh.core.model.FormattedText

/**
 * The state and texts of one step of a bonus. Through a Parcel the alert keeps its title and body;
 * its action button holds a parsed deep link and is not carried.
 */
data class BonusMetadata(
    val state: ContentFeedItemBonusState,
    val title: String,
    val subtitle: String?,
    val alert: ContentFeedItemBonusAlert?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The state is written by enum name and read back with valueOf, so the reader needs a
        // constant with exactly that name.
        parcel.writeString(state.name)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeInt(if (alert != null) 1 else 0)
        alert?.let {
            parcel.writeString(it.title)
            // With a body flag of 0, no text forms follow; with 1, plain, HTML and markdown follow
            // in that order.
            parcel.writeInt(if (it.body != null) 1 else 0)
            it.body?.let { body ->
                parcel.writeString(body.plainText)
                parcel.writeString(body.htmlText)
                parcel.writeString(body.markdownText)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BonusMetadata> {
        override fun createFromParcel(parcel: Parcel): BonusMetadata {
            val state = ContentFeedItemBonusState.valueOf(parcel.readString()!!)
            val title = parcel.readString()!!
            val subtitle = parcel.readString()
            val alert = if (parcel.readInt() != 0) {
                val alertTitle = parcel.readString()
                val body = if (parcel.readInt() != 0) {
                    FormattedText(parcel.readString(), parcel.readString(), parcel.readString())
                } else null
                // Example: an alert with a title and no body is written as 1, the title, 0, and is
                // read back as ContentFeedItemBonusAlert(title, null, null).
                ContentFeedItemBonusAlert(alertTitle, body, null)
            } else null
            return BonusMetadata(state, title, subtitle, alert)
        }

        override fun newArray(size: Int): Array<BonusMetadata?> = arrayOfNulls(size)
    }
}
