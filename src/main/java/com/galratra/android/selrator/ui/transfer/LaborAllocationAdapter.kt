/*
 * Shows labor allocations as rows in a RecyclerView, each bound through data binding to a new
 * AllocationViewModel. onBindViewHolder stores the row's LaborAllocation in the item view's tag
 * and builds a click listener holding a navigation action with the allocation type's code value
 * and short name. When the row is clicked, the listener reads that tag back to decide whether to
 * navigate, so the tag must be set before the listener can fire. Each row's completed and
 * attachment flags come from the fragment's view model and the allocation's labor code.
 */
package com.galratra.android.selrator.ui.transfer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.OfflineTimeAnalytics
import app.databinding.TransferDetailBinding
import app.util2.AppLog
import com.welnolor.wiselymobile.R
import com.galratra.android.selrator.model.LaborAllocation
import com.galratra.android.selrator.model.ListItem
import com.galratra.android.selrator.viewmodel.AllocationViewModel

class LaborAllocationAdapter(
    private val fragment: OfflineTransferFragment,
    private val offlineAnalytics: OfflineTimeAnalytics
) :
    ListAdapter<LaborAllocation, LaborAllocationAdapter.LaborAllocationViewHolder>(
        LaborAllocationDiffCallback()
    ) {
    /**
     * The action's arguments are copied from the item when the row is bound, so every rebind makes
     * a new listener with the current item's values.
     */
    private fun createClickListener(view: View, item: ListItem): View.OnClickListener {
        val direction = OfflineTransferFragmentDirections.actionOfflineCodeSelection()
        direction.setCodeValue(item.codeValue)
        direction.setShortName(item.shortName)

        return View.OnClickListener {
            navigateToSelection(view, direction, it)
        }
    }

    private fun navigateToSelection(
        view: View,
        dest: OfflineTransferFragmentDirections.ActionOfflineCodeSelection,
        clickedView: View
    ) {
        // This cast relies on the tag set in onBindViewHolder; a view tagged with anything else
        // throws ClassCastException.
        val laborAllocationTag = view.tag as LaborAllocation
        AppLog.logger.debug("OfflineTransferCodeItemAdapter", "Click laborAllocationTag: $laborAllocationTag")
        // A code that depends on a locked parent without a value stays unselectable
        if ((laborAllocationTag.allocationTypeCode.foreignKey != null && !laborAllocationTag.releaseParentLock &&
                    (laborAllocationTag.parentLaborAllocation?.allocationCode?.codeValue == null ||
                            laborAllocationTag.parentLaborAllocation?.allocationCode?.codeValue.isNullOrEmpty()) &&
                    !laborAllocationTag.isChildWithHiddenParent)
        ) {
            // The click is ignored only when all four hold: the type has a foreign key, the parent
            // lock is not released, the parent's code value is null or empty, and the item is not
            // a child of a hidden parent. For example, a null parent allocation with
            // releaseParentLock false blocks the click.
            return
        }
        // The nav controller is looked up from the row's item view, which is passed in by
        // onBindViewHolder.
        Navigation.findNavController(view).navigate(dest)
    }

    override fun onBindViewHolder(holder: LaborAllocationViewHolder, position: Int) {
        val current = getItem(position)
        holder.itemView.tag = current
        // The same item view serves as the source of the tag and as the anchor for the navigation
        // lookup.
        val listener = createClickListener(holder.itemView, current.allocationTypeCode)
        holder.bind(current, listener, fragment)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LaborAllocationViewHolder {
        val binding: TransferDetailBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.offline_transfer_selection_item,
            parent, false
        )
        return LaborAllocationViewHolder(binding)
    }

    class LaborAllocationViewHolder(private val binding: TransferDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var allocationViewModel: AllocationViewModel? = null

        fun bind(
            allocation: LaborAllocation,
            listener: View.OnClickListener?,
            frag: OfflineTransferFragment
        ) {
            val allocationViewModel = AllocationViewModel(allocation)

            binding.viewModel = allocationViewModel
            binding.clickListener = listener
            binding.fragment = frag

            // Completed requires a home allocation for this type and a blank labor code, so
            // whitespace-only codes count as blank.
            val isCompleted =
                frag.viewModel.hasHomeAllocation(
                    allocationViewModel.typeShortName,
                    allocationViewModel.typeCodeValue
                ) &&
                        allocationViewModel.laborCodeValue.isBlank()
            binding.completed = isCompleted
            // This is the negation of the blank check, so a row is never both completed and marked
            // with an attachment.
            binding.hasAttachment = !allocationViewModel.laborCodeValue.isBlank()
            this.allocationViewModel = allocationViewModel
            // Applies the bindings now so a recycled row does not briefly show the previous item's
            // values.
            binding.executePendingBindings()
        }
    }

    companion object
}
