/*
 * Wraps one item view so a RecyclerView adapter can hold it.
 */
package com.solsaren.poweredby.ui.cards

import android.view.View

import androidx.recyclerview.widget.RecyclerView

data class AddCardViewHolder constructor(val itemView: View) : RecyclerView.ViewHolder(itemView)
