/*
 * Shows a list of education entries in a RecyclerView, each with an optional image, a title and a
 * formatted description. onCreateViewHolder inflates a row whose holder looks up its three views
 * once, and onBindViewHolder fills them from the item at the given position. updateData swaps the
 * backing list that getItemCount and binding both read.
 */
package com.solsaren.poweredby.ui.program_education

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.extensions.setFormattedText
import ui.widget.setScaleMode

import dosh.core.model.FormattedText
import dosh.core.model.Image

class EducationAlertListContentAdapter(
    private val context: Context,
    private var itemList: List<ProgramEducationContentItem>
) : RecyclerView.Adapter<EducationAlertListContentAdapter.ProgramEducationViewHolder>() {

    data class ProgramEducationContentItem(
        var image: Image?,
        var title: String?,
        var description: FormattedText?
    )

    /**
     * Replaces the data in the adapter and notifies the adapter to update
     */
    fun updateData(data: List<ProgramEducationContentItem>) {
        itemList = data
        /**
         * Every visible row is rebound, since the adapter has no per-item change tracking.
         */
        notifyDataSetChanged()
    }

    class ProgramEducationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val programEducationIcon: ImageView = itemView.findViewById(ResourceIds.programEducationIcon)
        val programEducationTitle: TextView = itemView.findViewById(ResourceIds.programEducationTitle)
        val programEducationDescription: TextView = itemView.findViewById(ResourceIds.programEducationDescription)
    }

    override fun onBindViewHolder(holder: ProgramEducationViewHolder, position: Int) {
        // The position must be below itemList.size, which getItemCount reports.
        val data = itemList[position]
        data.image?.let { image ->
            Glide.with(holder.programEducationIcon).load(image.url).setScaleMode(image.scalingMode).into(
                holder.programEducationIcon
            )
        } ?: run {
            // Rows are recycled, so clearing any pending load and the old drawable keeps an
            // earlier row's image from showing on an item without one.
            Glide.with(holder.programEducationIcon).clear(holder.programEducationIcon)
            holder.programEducationIcon.setImageDrawable(null)
        }
        // A null title becomes an empty string, so a recycled row never keeps a previous title.
        holder.programEducationTitle.setText(
            if (data.title == null) {
                ""
            } else {
                data.title
            }
        )

        holder.programEducationDescription.setFormattedText(data.description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramEducationViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(LayoutIds.programEducationItem, parent, false)
        return ProgramEducationViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
