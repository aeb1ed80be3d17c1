/*
 * Feeds a RecyclerView from Differentiator items, picking each row's view holder by the item's
 * exact class. Setting items either diffs the old list against the new through the items' own
 * areItemsTheSame and areContentsTheSame, or redraws every row. getItemViewType numbers each class
 * as it first appears, and onCreateViewHolder turns that number back into the class to look up its
 * creator in viewHolderCreators, which each subclass must supply.
 */
package dosh.core.ui.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import dosh.core.ui.common.Differentiator

/**
 * A list adapter whose rows are chosen by the class of each item: [viewHolderCreators] maps an
 * item class to the function that makes its view holder. New items are diffed against the old
 * ones unless [useDiff] is off.
 */
abstract class GenericAdapter<WRAPPER : Differentiator, LISTENER : GenericListener<WRAPPER>>(
    val context: Context,
    val listener: LISTENER
) : RecyclerView.Adapter<GenericViewHolder<WRAPPER, LISTENER>>() {

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    var useDiff = true

    abstract val viewHolderCreators: Map<Class<out WRAPPER>, ((ViewGroup) -> GenericViewHolder<out WRAPPER, out LISTENER>)?>

    /**
     * An empty row, for items that only make room.
     */
    val blankSpaceViewHolderCreator: (ViewGroup) -> GenericViewHolder<out WRAPPER, out LISTENER> = { parent ->
        object : GenericViewHolder<WRAPPER, LISTENER>(View(parent.context)) {}
    }

    /**
     * A class's position in this list is its view type number; the list only grows, so a number
     * once given keeps meaning the same class for the adapter's life.
     */
    private val viewTypes = mutableListOf<Class<out WRAPPER>>()

    open var items: List<WRAPPER> = emptyList()
        set(value) {
            val old = field
            // The new list is stored before the diff is dispatched, so the item counts and binds
            // that the dispatched updates trigger read the new items.
            field = value
            if (useDiff) {
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize() = old.size
                    override fun getNewListSize() = value.size
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        old[oldItemPosition].areItemsTheSame(value[newItemPosition])
                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        old[oldItemPosition].areContentsTheSame(value[newItemPosition])
                }).dispatchUpdatesTo(this)
            } else {
                notifyDataSetChanged()
            }
        }

    override fun getItemCount(): Int = items.size

    /**
     * Each distinct class gets the next free number the first time it is seen: items of classes A,
     * B, A give view types 0, 1, 0.
     */
    override fun getItemViewType(position: Int): Int {
        val itemClass = items[position].javaClass
        val index = viewTypes.indexOf(itemClass)
        if (index >= 0) return index
        viewTypes.add(itemClass)
        return viewTypes.size - 1
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<WRAPPER, LISTENER> {
        val itemClass = viewTypes[viewType]
        // The lookup is by exact class, so a subclass of a mapped class, or a class mapped to
        // null, ends in this exception.
        val creator = viewHolderCreators[itemClass]
            ?: throw IllegalStateException("No view holder for ${itemClass.name}")
        return creator(parent) as GenericViewHolder<WRAPPER, LISTENER>
    }

    override fun onBindViewHolder(holder: GenericViewHolder<WRAPPER, LISTENER>, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun onViewRecycled(holder: GenericViewHolder<WRAPPER, LISTENER>) {
        holder.recycle()
    }
}
