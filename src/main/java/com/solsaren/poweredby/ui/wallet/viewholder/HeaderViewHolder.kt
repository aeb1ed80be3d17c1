/*
 * Renders the wallet header showing the user's name, avatar and a description line. Name and
 * avatar are switched to visible only when their strings are non-empty. The description's
 * visibility follows from both of those values together.
 */
package com.solsaren.poweredby.ui.wallet.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.logo.LogoImageLoader
import com.solsaren.poweredby.ui.wallet.TransactionsListener

import dosh.core.ui.TransactionItemWrapper
import dosh.core.ui.common.adapter.GenericViewHolder

class HeaderViewHolder(itemView: View) : GenericViewHolder<TransactionItemWrapper.Header, TransactionsListener>(itemView) {
    companion object {
        fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): HeaderViewHolder =
            HeaderViewHolder(layoutInflater.inflate(R.layout.view_wallet_transactions_header, parent, false))
    }

    val name: TextView = itemView.findViewById(R.id.header_name)
    val image: ImageView = itemView.findViewById(R.id.header_image)
    val description: TextView = itemView.findViewById(R.id.header_description)

    override fun bind(wrapperItem: TransactionItemWrapper.Header, listener: TransactionsListener) {
        super.bind(wrapperItem, listener)

        // isNullOrEmpty treats null and "" alike, so either leaves the name view untouched.
        if (!wrapperItem.userName.isNullOrEmpty()) {
            name.visible()
            name.text = wrapperItem.userName
        }

        // takeIf drops an empty string, so the avatar loads only for a non-empty value, and the !!
        // below is reached only after that non-null check.
        wrapperItem.userProfileImage?.takeIf { it.isNotEmpty() }?.let {
            image.visible()
            LogoImageLoader.loadAvatar(image, wrapperItem.userProfileImage!!)
            // Clipping to the outline is set after loading and only when an avatar is shown.
            image.clipToOutline = true
        }

        // Hidden only when both the name and the profile image are present but empty
        if (wrapperItem.userName?.isEmpty() == true && wrapperItem.userProfileImage?.isEmpty() == true) {
            // For example, a null name with an empty image gives false for the first test, so the
            // description still shows; only "" paired with "" reaches this branch.
            description.gone()
        } else {
            description.visible()
            // The text is assigned only in this branch, so a gone description keeps whatever text
            // it had before.
            description.text = wrapperItem.description
        }
    }
}
