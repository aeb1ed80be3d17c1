/*
 * Shows a list of NotificationWithMeta items in a RecyclerView, with item changes computed by
 * NotificationDiffCallback through ListAdapter. Each row is inflated with data binding. It is then
 * bound to its item, to a NotificationItemViewModel built from the item and the fragment's
 * localizations, and to the fragment itself. The item is also stored on the row view's tag and on
 * the holder.
 */
package app.notification.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NotificationItemBinding
import com.welnolor.wiselymobile.R
import com.galratra.android.notificationcenter.dataentities.NotificationWithMeta
import com.galratra.android.notificationcenter.ui.NotificationCenterFragment
import com.galratra.android.notificationcenter.viewmodels.NotificationItemViewModel

class NotificationAdapter(private val mFragment: NotificationCenterFragment)
    : ListAdapter<NotificationWithMeta, NotificationAdapter.NotificationViewHolder>(NotificationDiffCallback()) {

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val notification = getItem(position)
        // The tag lets code that holds only the row view find its item.
        holder.itemView.tag = notification
        holder.bind(mFragment, notification)
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NotificationViewHolder {
        val binding: NotificationItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_item_notification,
            parent,
            false
        )
        return NotificationViewHolder(binding)
    }

    class NotificationViewHolder(private val binding: NotificationItemBinding): RecyclerView.ViewHolder(binding.root){

        fun bind(
            frag: NotificationCenterFragment,
            notification: NotificationWithMeta
        ) {
            with(binding) {
                // The qualifier sets the holder's property rather than any notification member of
                // the binding.
                this@NotificationViewHolder.notification = notification
                setViewModel(
                    NotificationItemViewModel(notification, frag.notificationLocalizations))
                setFragment(frag)
                // Bindings are applied now rather than on the next frame, so a recycled row does
                // not show the previous item's values.
                executePendingBindings()
            }
        }
        val cardView: View = binding.swipeContainer
        private val separatorView: View = binding.separatorView

        var notification: NotificationWithMeta? = null
            private set
    }
}
