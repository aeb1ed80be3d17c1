/*
 * Turns a chat message whose body is JSON into a contact card row. Gson parses the body into
 * ContactCardData, and its default contact entry supplies the phone, email and address parts. The
 * resulting strings are packed into a ContactCardViewData and set on the data binding, together
 * with the avatar data, an AddContactHandler wrapping the parsed card, and phone and email click
 * listeners that launch intents from the row's context.
 */
package com.welnolor.mobilechat.adapters

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.welnolor.mobilechat.BR
import com.welnolor.mobilechat.models.ADPChatMessage
import com.welnolor.mobilechat.models.ContactCardData
import com.welnolor.mobilechat.models.ContactCardViewData
import com.welnolor.mobilechat.ui.AddContactHandler
import com.welnolor.mobilechat.viewmodels.ChatViewModel
import com.google.gson.Gson
import java.util.Locale

class ContactCardViewHolder(
    private val binding: ViewDataBinding,
    private val viewModel: ChatViewModel) :
    ChatViewHolder(binding.root) {

    override fun bind(message: ADPChatMessage) {
        with(message) {

            // Gson returns null for a null or empty body, which ends bind with nothing set, while
            // malformed JSON throws from fromJson because nothing here catches it.
            val contactCard = Gson().fromJson(body, ContactCardData::class.java) ?: return
            val firstName = contactCard?.firstName ?: ""
            val lastName = contactCard?.lastName ?: ""
            val contactEntry = contactCard.getDefaultContactEntry()
            // City gets a trailing comma and space only when present, and state and zip are joined
            // by two spaces, so "Austin", "TX", "78701" gives "Austin, TX  78701", and an entry
            // with no fields gives just those two spaces.
            val address = "${contactEntry?.city?.let { "$it, " } ?: ""}${contactEntry?.state ?: ""}  ${contactEntry?.zip ?: ""}"
            // With both names missing this is a single space, not an empty string.
            val fullName: String = firstName + " " + lastName
            // Takes at most one character from each name, so "ada" and "lovelace" give "AL", an
            // empty last name gives "A", and Locale.ROOT keeps the case mapping independent of the
            // device language.
            val avatarInitials: String = (firstName.take(1) + lastName.take(1)).uppercase(
                Locale.ROOT)
            val title = contactCard.title ?: ""
            val organization = contactCard.company ?: ""
            val phone = contactEntry?.tel ?: ""
            val email = contactEntry?.email ?: ""
            val street = contactEntry?.street ?: ""
            val country = contactEntry?.country ?: ""
            val contactViewData = ContactCardViewData(fullName, avatarInitials, title, organization, phone, email, street, address, country)
            var addContactsHandler = AddContactHandler(contactCard)
            // Both listeners read the contactViewData captured in this bind, so a later bind of
            // the same holder installs new listeners with the new values.
            val phoneClickListener = View.OnClickListener {

                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${contactViewData.tel}")
                ContextCompat.startActivity(binding.root.context, intent, null)
            }

            val emailClickListener = View.OnClickListener {
                val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", contactViewData.email, null))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
                // The chooser lets the user pick a mail app for the mailto intent.
                ContextCompat.startActivity(binding.root.context, Intent.createChooser(intent, ""), null)
            }

            // These variable ids must exist in the bound layout, since setVariable only applies
            // ids the generated binding declares.
            binding.setVariable(BR.avatarData, contactCard.avatarData)
            binding.setVariable(BR.contactCardViewData, contactViewData)
            binding.setVariable(BR.addToContactsClickListener, addContactsHandler)
            binding.setVariable(BR.phoneClickListener, phoneClickListener)
            binding.setVariable(BR.emailClickListener, emailClickListener)
        }
    }
}
