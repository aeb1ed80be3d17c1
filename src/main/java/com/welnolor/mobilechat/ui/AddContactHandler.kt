/*
 * Turns a tap into the contacts app's insert screen, prefilled from a contact card. On click it
 * builds an insert intent with the card's name and its default entry's email and phone, both
 * marked as work. When the avatar data decodes to an image, it also adds a Photo data row. The
 * intent is then started from the clicked view's context.
 */
package com.welnolor.mobilechat.ui

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.ContactsContract
import android.util.Base64
import android.view.View
import com.welnolor.mobilechat.models.ContactCardData
import java.io.ByteArrayOutputStream

class AddContactHandler(private val contactCardData: ContactCardData) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Missing first or last names become empty strings, so a card with neither yields a single
        // space as the name.
        val name = "${contactCardData.firstName ?: ""} ${contactCardData.lastName ?: ""}"
        // A null default entry leaves both email and phone as empty strings rather than skipping
        // those extras.
        val email = contactCardData.getDefaultContactEntry()?.email ?: ""
        val phone = contactCardData.getDefaultContactEntry()?.tel ?: ""
        val type = contactCardData.getDefaultContactEntry()?.label

        val intent = Intent(ContactsContract.Intents.Insert.ACTION)
        intent.type = ContactsContract.RawContacts.CONTENT_TYPE
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email)
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone)
        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)

        // Blank avatar data, or data that decodes to no image, adds no photo row. Otherwise the
        // Base64 image is decoded and re-encoded as PNG, then attached as a Photo data row.
        contactCardData.avatarData
            ?.takeIf { it.isNotBlank() }
            ?.let { avatarData ->
                val decoded = Base64.decode(avatarData, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.size) ?: return@let
                val stream = ByteArrayOutputStream()
                // PNG is lossless, so the quality value has no effect, and the row always gets PNG
                // bytes whatever format the source image had.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                val byteArray: ByteArray = stream.toByteArray()
                val data = ArrayList<ContentValues>()

                val row1 = ContentValues()
                row1.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                row1.put(ContactsContract.CommonDataKinds.Photo.PHOTO, byteArray)
                data.add(row1)
                // Rows in Insert.DATA are added to the new contact alongside the name, email and
                // phone extras.
                intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data)
            }

        // With a null view or a view without context, nothing is started and the click does
        // nothing.
        v?.context?.startActivity(intent)
    }
}
