/*
 * Lists recent transfers, diffing them with TransferDiffCallback. Each row is tagged with its
 * Transfer and bound with the fragment, the transfer and a display code built from the fragment's
 * view model meta. The bindings run immediately, so recycled rows show no stale text.
 */
package com.galratra.android.selrator.ui.transfer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractTransferBinding
import com.welnolor.wiselymobile.R
import com.galratra.android.selrator.model.Transfer

class TransferRecentAdapter(private val mFragment: OfflineTransferFragment) :
    ListAdapter<Transfer, TransferRecentAdapter.TransferRecentViewHolder>(
        TransferDiffCallback()
    ) {
    override fun onBindViewHolder(holder: TransferRecentViewHolder, position: Int) {
        val current = getItem(position)
        holder.itemView.tag = current
        holder.bind(mFragment, current)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferRecentViewHolder {
        val binding: AbstractTransferBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.offline_transfer_recent_transfers_item,
            parent,
            false
        )
        return TransferRecentViewHolder(
            binding
        )
    }

    class TransferRecentViewHolder(private val binding: AbstractTransferBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(fragment: OfflineTransferFragment, recent: Transfer) {
            // The label is recomputed on every bind, so it reflects the meta held by the
            // fragment's view model at bind time.
            binding.text = recent.getTransferCode(fragment.viewModel.selraTorMeta)
            binding.fragment = fragment
            binding.transfer = recent
            binding.executePendingBindings()
        }
    }
}
