/*
 * Shows linked payment cards in a RecyclerView, one row per Card, and reports user actions through
 * EditOrRemoveCardCallback. setItems swaps in a new list and redraws every row. onCreateViewHolder
 * inflates a row and remembers the layout's card background; onBindViewHolder fills the row with
 * the last four digits, the nickname, and the network colour and images. The nickname EditText
 * gets touch, editor-action and focus listeners that adjust its hint text, hint colour and
 * trailing icon. Rows are recycled, so each bind first resets the background and generic logo
 * before it applies the network-specific ones.
 */
package com.solsaren.poweredby.ui.cards

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.solsaren.poweredby.R

import dosh.core.model.Card
import dosh.core.model.DoshCardNetwork

class CardsListAdapter(val context: Context, val callback: EditOrRemoveCardCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each method receives the Card that was bound to the row when its listeners were last set.
     */
    interface EditOrRemoveCardCallback {
        fun onAddOrEditNicknameActionFromClick(card: Card)
        fun onFinishEditingNickname(card: Card, newNickname: String)
        fun onSelectedForEditingOrUnlinking(card: Card)
    }

    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * Empty until setItems is called; getItemCount and binding both read from it.
     */
    private var connectedCardsList: List<Card> = listOf()

    /**
     * The card background colour of a freshly inflated row, taken from the layout.
     */
    private var defaultCardBackground: ColorStateList? = null

    /**
     * Does nothing when the list is empty, since getItemCount is then zero. Every listener is
     * reassigned on each bind, so a recycled row always reports its current card rather than a
     * card it showed before.
     */
    private fun bindCardItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (connectedCardsList.isNotEmpty()) {
            val connectedCard = connectedCardsList[position]

            // Set common attributes
            holder.itemView.tag = connectedCard.cardId
            holder.itemView.findViewById<TextView>(R.id.cardListItemLast4)?.text = connectedCard.last4

            // Handle nickname editing functionality
            setDrawableForEditText(holder, connectedCard.cardName)

            val cardNicknameEditText = holder.itemView.findViewById<EditText>(R.id.nickname)
            cardNicknameEditText.setText(connectedCard.cardName)

            // A non-empty nickname clears the hint, while an empty cardName "" shows
            // nickname_hint.
            if (cardNicknameEditText.text.isNotEmpty()) {
                cardNicknameEditText.hint = ""
            } else {
                cardNicknameEditText.setHint(R.string.nickname_hint)
            }

            cardNicknameEditText.apply {
                setHintTextColor(ContextCompat.getColor(context, R.color.colorNicknameHint))

                // Returns false so the EditText still handles the touch itself, taking focus and
                // placing the cursor. The callback fires only when the finger lifts.
                setOnTouchListener { view, event ->
                    if (event?.action == MotionEvent.ACTION_UP) {
                        view?.performClick()
                        callback.onAddOrEditNicknameActionFromClick(connectedCard)
                    }
                    false
                }

                // Any editor action, such as Done, trims the text, writes it back, drops focus and
                // reports the trimmed nickname. For example, "  Work " is reported as "Work".
                // Returning true consumes the action.
                setOnEditorActionListener { view, _, _ ->
                    val textViewText = view.findViewById<EditText>(R.id.nickname).text.trim()
                    view.findViewById<EditText>(R.id.nickname).setText(textViewText)
                    view.findViewById<EditText>(R.id.nickname).clearFocus()
                    callback.onFinishEditingNickname(connectedCard, view.findViewById<EditText>(R.id.nickname).text.toString())
                    true
                }

                // Gaining focus shows the focused hint and hides the trailing icon. Losing focus
                // restores the normal hint colour, clears the hint when text exists, and chooses
                // the icon from the text now in the field.
                setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        view.findViewById<EditText>(R.id.nickname).setHintTextColor(ContextCompat.getColor(context, R.color.colorNicknameHintFocused))
                        view.findViewById<EditText>(R.id.nickname).setHint(R.string.nickname_hint_focused)
                        view.findViewById<EditText>(R.id.nickname).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    } else {
                        view.findViewById<EditText>(R.id.nickname).setHintTextColor(ContextCompat.getColor(context, R.color.colorNicknameHint))

                        if (view.findViewById<EditText>(R.id.nickname).text.isNotEmpty()) {
                            view.findViewById<EditText>(R.id.nickname).hint = ""
                        } else {
                            view.findViewById<EditText>(R.id.nickname).setHint(R.string.nickname_hint)
                        }

                        setDrawableForEditText(holder, view.findViewById<EditText>(R.id.nickname).text.toString())
                    }
                }
            }

            // Set network specific attributes
            holder.itemView.findViewById<ImageView>(R.id.generic_network_logo)?.setImageDrawable(null)
            // Like the generic logo cleared just above, the background is reset to the layout's
            // original colour, because a recycled row may still carry another network's colour.
            // The reset is skipped while no row has been inflated yet.
            defaultCardBackground?.let { holder.itemView.findViewById<androidx.cardview.widget.CardView>(R.id.cardListItemCardView)?.setCardBackgroundColor(it) }
            // VISA, MASTERCARD and AMEX each get their own background colour and card image. Any
            // other network keeps the default background and also shows the generic logo.
            when (connectedCard.cardNetwork) {
                DoshCardNetwork.VISA -> {
                    holder.itemView.findViewById<androidx.cardview.widget.CardView>(R.id.cardListItemCardView)?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorVisa))
                    holder.itemView.findViewById<ImageView>(R.id.cardListItemCardImage)?.setImageResource(R.drawable.ic_visa)
                }

                DoshCardNetwork.MASTERCARD -> {
                    holder.itemView.findViewById<androidx.cardview.widget.CardView>(R.id.cardListItemCardView)?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorMastercard))
                    holder.itemView.findViewById<ImageView>(R.id.cardListItemCardImage)?.setImageResource(R.drawable.ic_mastercard)
                }

                DoshCardNetwork.AMEX -> {
                    holder.itemView.findViewById<androidx.cardview.widget.CardView>(R.id.cardListItemCardView)?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorAmex))
                    holder.itemView.findViewById<ImageView>(R.id.cardListItemCardImage)?.setImageResource(R.drawable.ic_amex)
                }

                else -> {
                    holder.itemView.findViewById<androidx.cardview.widget.CardView>(R.id.cardListItemCardView)?.findViewById<ImageView>(R.id.generic_network_logo)?.setImageResource(R.drawable.ic_generic_net_logo)
                    holder.itemView.findViewById<ImageView>(R.id.cardListItemCardImage)?.setImageResource(R.drawable.ic_generic_card_image)
                }
            }

            // Tapping the row asks the callback to edit or unlink this card.
            holder.itemView.setOnClickListener { callback.onSelectedForEditingOrUnlinking(connectedCard) }
        }
    }

    /**
     * Both null and "" give the empty-nickname icon, while "Work" gives the filled one.
     */
    private fun getEditTextDrawableBasedOnText(text: String?): Drawable? {
        return if (text?.isNotEmpty() == true) {
            ContextCompat.getDrawable(context, R.drawable.ic_nickname_filled)
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_nickname_empty)
        }
    }

    /**
     * Tints the chosen icon with the hint colour and sets it as the end drawable, which clears the
     * start, top and bottom drawables.
     */
    fun setDrawableForEditText(holder: RecyclerView.ViewHolder, text: String?) {
        val finalDrawable = getEditTextDrawableBasedOnText(text)
        finalDrawable?.setTint(ContextCompat.getColor(context, R.color.colorNicknameHint))
        holder.itemView.findViewById<EditText>(R.id.nickname).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, finalDrawable, null)
    }

    /**
     * Replaces the whole list and redraws every row, without any per-item change tracking.
     */
    fun setItems(connectedCardsList: List<Card>) {
        this.connectedCardsList = connectedCardsList
        notifyDataSetChanged()
    }

    private fun createCardItemViewHolder(parent: ViewGroup): CardListViewHolder {
        val view = layoutInflater.inflate(R.layout.dosh_layout_card_list_item, parent, false)
        // Captured only from the first row inflated; later binds reuse this value to reset
        // recycled rows.
        defaultCardBackground = defaultCardBackground ?: view.findViewById<androidx.cardview.widget.CardView>(R.id.cardListItemCardView)?.cardBackgroundColor
        return CardListViewHolder(view)
    }

    override fun getItemCount(): Int = connectedCardsList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCardItemViewHolder(holder, position)
    }

    /**
     * viewType is ignored, so every row is a CardListViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createCardItemViewHolder(parent)
    }
}
