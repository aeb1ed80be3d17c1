/*
 * Binds a list of ClockPunch items to log rows. Each row shows the presenter's display text and a
 * date and time formatted in the user's time zone. It also shows an optional delete-mode button
 * controlled by editMode, and a sync icon for Recents items. A row slides left by the delete
 * button's layout width to reveal a delete button. Tapping the fully opened row, or the row or its
 * parent losing focus, slides it back. A confirmed delete removes the item only if the presenter
 * allows it, then asks the presenter to refresh punch state. SwipeCallback drives the swipe
 * through each holder's rowView, animateRowIn and getActionWidth.
 */
package selrator.log

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnolor.wiselymobile.R
import com.galratra.android.selrator.SelraTorPresenter
import com.galratra.android.selrator.model.ClockPunch
import com.galratra.android.selrator.model.Recents
import com.galratra.android.selrator.ui.SelraTorPresenter as SelraTorUiPresenter
import app.util2.AppLog
import localization.LocalizationManager
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension
import java.util.ArrayList
import java.util.TimeZone
import kotlin.math.abs

/**
 * [SelraTorLogAdapter] binds punch log items to the [RecyclerView] in the Offline Punch screen.
 */
class SelraTorLogAdapter (
    private val presenter: SelraTorPresenter,
    localizationManager: LocalizationManager
) : RecyclerView.Adapter<SelraTorLogAdapter.LogViewHolder>() {

    /**
     * setClockPunches stores the caller's list itself, so removeItem also shrinks that same list.
     */
    private var items: ArrayList<ClockPunch> = ArrayList()
    /**
     * Setting this does not rebind visible rows; a notify call is needed before rows reflect a new
     * value.
     */
    var editMode = 0
    private val deleteLabel: String
    /**
     * Read once at construction, so later time-zone changes in the presenter are not seen here.
     */
    private val userTimeZone: TimeZone

    init {
        // Stable ids come from getItemId, derived from each item's hashCode.
        setHasStableIds(true)
        deleteLabel = localizationManager.getLocalizedStringById(
            "AND_offline_punch_delete_label",
            R.string.offline_punch_delete_label
        )
        userTimeZone = presenter.userTimeZone
    }

    override fun onBindViewHolder(viewHolder: LogViewHolder, position: Int) {
        val item = items[position]
        viewHolder.titleText.text = presenter.getPunchDisplayText(item)
        viewHolder.dateText.text =
                SelraTorUiPresenter.formatDate("MMM d", userTimeZone, item.serverAdjustedTime)
        viewHolder.timeText.text =
                SelraTorUiPresenter.formatDate("h:mm a", userTimeZone, item.serverAdjustedTime)
        // Edit mode 1 shows the delete-mode button
        when (editMode) {
            1 -> {
                viewHolder.deleteModeButton.visibility = View.VISIBLE
            }
            else -> {
                viewHolder.deleteModeButton.visibility = View.GONE
            }
        }
        // Visible only when the item is a Recents and showSyncIcon is exactly true; false, null or
        // any other item type hides it.
        viewHolder.offlineIcon.visibility = (item as? Recents)?.takeIf { it.showSyncIcon == true }?.let {
            View.VISIBLE
        } ?: View.GONE
        // A recycled holder may still be slid open from an earlier swipe, so the row is reset to
        // its closed position.
        viewHolder.rowView.translationX = 0F
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LogViewHolder {
        val vg = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.offline_punch_log_list_item,
            viewGroup,
            false
        )
        return LogViewHolder(vg)
    }

    fun setClockPunches(clockPunches: ArrayList<ClockPunch>) {
        items = clockPunches
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    fun removeItem(adapterPosition: Int) {
        // The list is shrunk before notifying, so the item count already matches when the removal
        // animation starts.
        items.removeAt(adapterPosition)
        notifyItemRemoved(adapterPosition)
        items.isEmpty()
        presenter.refreshPunchState()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // A Long id is produced by widening the item's Int hashCode.
        return items.get(position).hashCode().toLong()
    }

    /**
     * Implementing Extension lets the swipe helper stop the swipe at getActionWidth.
     */
    inner class LogViewHolder(v: View) : RecyclerView.ViewHolder(v), ItemTouchHelperExtension.Extension {
        val rowView: View = v.findViewById(R.id.innerLogRow)
        val dateText: TextView = v.findViewById(R.id.logDateTv)
        val timeText: TextView = v.findViewById(R.id.logTimeTv)
        val titleText: TextView = v.findViewById(R.id.logTitleTv)
        val deleteModeButton: Button = v.findViewById(R.id.logDeleteModeBtn)
        private val deleteButton: Button = v.findViewById(R.id.logDeleteBtn)
        val offlineIcon: ImageView = v.findViewById(R.id.logOfflineIndicatorIcon)
        /**
         * How far a row slides to reveal delete. It is taken from the delete button's
         * layout-params width, not its measured width.
         */
        private val rowWidth: Float

        init {
            deleteButton.text = deleteLabel
            val lp = deleteButton.layoutParams as ViewGroup.MarginLayoutParams
            rowWidth = lp.width.toFloat()
            deleteModeButton.setOnClickListener(this::onDeleteModeClicked)
            deleteButton.setOnClickListener(this::confirmDelete)
            rowView.setOnClickListener(this::onRowClicked)
            rowView.onFocusChangeListener = View.OnFocusChangeListener(this::onRowFocusChanged)
            offlineIcon.visibility = View.GONE
        }

        private fun onDeleteModeClicked(v: View) {
            animateRowOut(rowView)
        }

        private fun confirmDelete(v: View) {
            // The position is read at click time, so it reflects earlier removals.
            val position = adapterPosition
            // When the presenter returns false, the click does nothing.
            if (presenter.isPunchButtonEnabled(position)) {
                removeItem(position)
            }
        }

        private fun onRowClicked(v: View) {
            //revert back
            if (abs(v.translationX) == rowWidth) {
                animateRowIn(v)
            }
        }

        private fun onRowFocusChanged(v: View, hasFocus: Boolean) {
            AppLog.debug(LOG_TAG, "onFocusChanged hasFocu = $hasFocus")
            if (!hasFocus) {
                animateRowIn(v)
            }
        }

        private fun animateRowOut(v: View?) {
            AppLog.debug(LOG_TAG, "animateRowOut()")
            // Slides the row to -rowWidth over 300 ms; for example, with width 120 it ends at
            // -120.
            val anim = ObjectAnimator.ofFloat(
                v,
                "translationX",
                -rowWidth
            )
            anim.duration = 300
            anim.start()
            (rowView.parent as ViewGroup).requestFocus()
            (rowView.parent as ViewGroup).onFocusChangeListener = View.OnFocusChangeListener(this::onParentFocusChanged)
        }

        private fun onParentFocusChanged(v: View, hasFocus: Boolean) {
            AppLog.debug(LOG_TAG, "in FocusChangeListener")
            if (!hasFocus) {
                // This always closes this holder's own row, whatever view reported the focus
                // change.
                animateRowIn(rowView)
            }
        }

        /**
         * Public because SwipeCallback uses it to close a row that may belong to a different
         * holder.
         */
        fun animateRowIn(v: View) {
            AppLog.debug(LOG_TAG, "animateRowIn()")
            val anim = ObjectAnimator.ofFloat(
                v,
                "translationX",
                0F
            )
            anim.duration = 300
            anim.start()
        }

        override fun getActionWidth(): Float {
            return rowWidth
        }
    }

    companion object {
        private const val LOG_TAG = "LogViewAdapter"
    }
}
