package dosh.core.model.toast

import android.os.Parcel
import dosh.core.model.FormattedText

/**
 * An alert toast: a title always shown, and a formatted body (its plain text is the body).
 */
class AlertToastInfo(
    override val title: String,
    val formattedBody: FormattedText,
    override val duration: Long
) : ToastInfo(title, formattedBody.plainText ?: "", duration) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(formattedBody.plainText)
        parcel.writeString(formattedBody.htmlText)
        parcel.writeString(formattedBody.markdownText)
        parcel.writeLong(duration)
    }
}
