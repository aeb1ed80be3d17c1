/*
 * Feeds a RecyclerView from its own list of checks. update works out the changes from the current
 * list to the new one, dispatches them as item notifications and then replaces the stored list.
 */
package com.solsaren.poweredby.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.solsaren.poweredby.LayoutIds

class ChecklistAdapter : RecyclerView.Adapter<CheckViewHolder>() {
    /**
     * Owned copy backing getItemCount and onBindViewHolder; only update changes it.
     */
    private val checks: ArrayList<Check> = ArrayList()

    fun update(checks: List<Check>) {
        // Compares the current contents with the new list, using ChecklistDiffUtilCallback to
        // decide which items match.
        val diff = DiffUtil.calculateDiff(ChecklistDiffUtilCallback(this.checks, checks))
        diff.dispatchUpdatesTo(this)
        // Copies the caller's elements into the adapter's own list, so later changes to the passed
        // list do not reach the adapter.
        this.checks.clear()
        this.checks.addAll(checks)
    }

    override fun onBindViewHolder(holder: CheckViewHolder, position: Int) {
        holder.bind(checks[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.checkItem, parent, false)
        return CheckViewHolder(view)
    }

    override fun getItemCount(): Int = checks.size
}
