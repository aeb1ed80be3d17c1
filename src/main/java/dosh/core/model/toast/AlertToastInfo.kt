/*
 * Makes an alert toast parcelable. writeToParcel writes the title, the formatted body's plain,
 * HTML and markdown texts, and the duration. CREATOR reads them back in that same order to rebuild
 * the FormattedText.
 */
package dosh.core.model.toast

import android.os.Parcel
import android.os.Parcelable
import dosh.core.model.FormattedText

/**
 * An alert toast: a title always shown, and a formatted body (its plain text is the body).
 */
class AlertToastInfo(
    override val title: String,
    val formattedBody: FormattedText,
    override val duration: Long
) : ToastInfo(title, formattedBody.plainText ?: "", duration) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertToastInfo> = object : Parcelable.Creator<AlertToastInfo> {
            // The title is read with !! because the title written is never null.
            override fun createFromParcel(parcel: Parcel): AlertToastInfo =
                AlertToastInfo(parcel.readString()!!, FormattedText(parcel.readString(), parcel.readString(), parcel.readString()), parcel.readLong())

            override fun newArray(size: Int): Array<AlertToastInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Replaces the base class's layout, so no theme is written; a rebuilt alert still gets LIGHT,
     * since its constructor passes no theme.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(formattedBody.plainText)
        parcel.writeString(formattedBody.htmlText)
        parcel.writeString(formattedBody.markdownText)
        parcel.writeLong(duration)
    }
}
