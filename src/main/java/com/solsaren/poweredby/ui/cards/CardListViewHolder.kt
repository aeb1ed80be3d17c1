/*
 * Wraps one card row view so CardsListAdapter can bind and recycle it.
 */
package com.solsaren.poweredby.ui.cards

import android.view.View

import androidx.recyclerview.widget.RecyclerView

data class CardListViewHolder constructor(val itemView: View) : RecyclerView.ViewHolder(itemView)
