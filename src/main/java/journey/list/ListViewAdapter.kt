/*
 * Binds a list of ListControl items into RecyclerView rows, using a rounded layout for items with
 * a photo or extra controls and a clickable layout for the rest. Each bind fills the title,
 * subtitle, text and icon, and hands extra controls and icon loading to the generator. The
 * selected row is tracked in selectedPosition, which is set during binding when the host's active
 * identifier matches the item's controller identifier, or when a clickable row is tapped. The
 * adapter must be attached to its RecyclerView before items with controls are bound.
 */
package journey.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppLog
import com.welnolor.wiselymobile.R
import com.galratra.android.controlgenerators.ListControlGenerator
import com.galratra.android.models.journey.ListControl
import journey.ControlHost
import localization.LocalizationManager
import kotlin.math.abs

class ListViewAdapter(
    delegate: ListControlGenerator,
    dataSource: List<ListControl.Item>,
    journeyInterface: ControlHost,
    mLocalizationManager: LocalizationManager
) : RecyclerView.Adapter<ListViewAdapter.ListItemViewHolder>() {

    companion object

    private val delegate: ListControlGenerator
    private val dataSource: List<ListControl.Item>
    private val journeyInterface: ControlHost
    private val localizationManager: LocalizationManager
    /**
     * Starts at NO_POSITION, so no row is selected until an identifier match or a click sets it.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    /**
     * Assigned in onAttachedToRecyclerView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView

    init {
        this.delegate = delegate
        this.dataSource = dataSource
        this.journeyInterface = journeyInterface
        this.localizationManager = mLocalizationManager
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ListItemViewHolder {
        AppLog.logger.debug("ListViewAdapter", "onCreateViewHolder() viewType = $viewType")
        val viewHolder: ListItemViewHolder
        // View type 1 gets the rounded layout and a holder with no click listener; any other value
        // gets the clickable layout.
        if (viewType == 1) {
            var v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.navigation_rounded_list_item, viewGroup, false)
            viewHolder = RoundedViewHolder(v)
        } else {
            var v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.navigation_list_item, viewGroup, false)
            viewHolder = ClickableViewHolder(v)
        }
        return viewHolder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    // 1 for items with a photo or controls to display, 0 otherwise
    override fun getItemViewType(position: Int): Int {
        AppLog.logger.debug("ListViewAdapter", "getItemViewType() position = $position")
        val item = dataSource[position]
        // A null controls list makes the `== true` check false, so an item with no photo and a
        // null or empty list gets type 0.
        if ((item.listItem.photoApi != null) || item.listItem.controlsToDisplay?.isNotEmpty() == true) {
            return 1
        }
        return 0
    }

    override fun onBindViewHolder(viewHolder: ListItemViewHolder, position: Int) {
        val item = dataSource[position]
        // The row view carries its item as its tag and an id from the item's hash, so the view
        // alone identifies the item.
        viewHolder.itemView.tag = item
        viewHolder.itemView.id = abs(item.hashCode())
        val listItem = item.listItem
        AppLog.logger.debug(
            "ListViewAdapter",
            "onBindViewHolder() position = $position | activeIdentifier = ${journeyInterface.activeIdentifier()} | listItemID =  ${item.listItem.controllerToInvoke?.controller?.identifier}"
        )
        // Shown when either a token or a literal title exists; the localization manager receives
        // both.
        if (listItem.titleToken != null || listItem.title != null) {
            viewHolder.title.text =
                localizationManager.getLocalizedString(listItem.titleToken, listItem.title)
            viewHolder.title.visibility = View.VISIBLE
        } else {
            viewHolder.title.visibility = View.GONE
        }
        // Subtitle and text are shown as given, without localization, and blank strings are hidden
        // too. Visibility is set on both branches because recycled holders keep their earlier
        // state.
        if (!listItem.subtitle.isNullOrBlank()) {
            viewHolder.subtitle.text = listItem.subtitle
            viewHolder.subtitle.visibility = View.VISIBLE
        } else {
            viewHolder.subtitle.visibility = View.GONE
        }
        if (!listItem.text.isNullOrBlank()) {
            viewHolder.text.text = listItem.text
            viewHolder.text.visibility = View.VISIBLE
        } else {
            viewHolder.text.visibility = View.GONE
        }

        if (listItem.controlsToDisplay?.isNotEmpty() == true) {
            // Controls go into the RecyclerView's parent, not the row, and this runs again each
            // time such an item is rebound.
            delegate.addControls(recyclerView.parent as ViewGroup, listItem)
        }

        delegate.loadItemIcon(viewHolder.icon, listItem)
        // Select this position when its controller is the active one
        item.listItem.controllerToInvoke?.controller?.also {
            val currentControllerID = it.identifier
            if (currentControllerID != null) {
                val activeIdentifier = journeyInterface.activeIdentifier()
                // An empty active identifier never matches, so items are only auto-selected while
                // the host reports a real one.
                if (activeIdentifier != "" && activeIdentifier == currentControllerID) {
                    selectedPosition = position
                }
            }
        }
        // Comparing on every bind also clears the selection on recycled rows. For example, with
        // selectedPosition 2, only the row at position 2 is drawn selected.
        viewHolder.setSelected(selectedPosition == position)
        viewHolder.itemView.isSelected = selectedPosition == position
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    override fun getItemId(position: Int): Long {
        // Uses the inner listItem's hash widened to Long, whereas the view id uses the wrapper
        // item's hash.
        return dataSource[position].listItem.hashCode().toLong()
    }

    inner class RoundedViewHolder(v: View) : ListItemViewHolder(v)

    inner class ClickableViewHolder(v: View) : ListItemViewHolder(v), View.OnClickListener {
        init {
            v.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // The old row is redrawn before selectedPosition changes so that it rebinds as
            // unselected, and then the newly clicked row is redrawn as selected.
            delegate.onClick(view)
            notifyItemChanged(selectedPosition)
            selectedPosition = adapterPosition
            notifyItemChanged(selectedPosition)
        }
    }

    abstract inner class ListItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Both layouts must contain these four ids; if one is missing, the null view fails the
         * non-null property type.
         */
        val icon: ImageView = v.findViewById<ImageView>(dosh.core.R.id.icon)
        val title: TextView = v.findViewById<TextView>(dosh.core.R.id.title)
        val subtitle: TextView = v.findViewById<TextView>(R.id.sub_title)
        val text: TextView = v.findViewById<TextView>(dosh.core.R.id.text)

        fun setSelected(selected: Boolean) {
            icon.setSelected(selected)
            title.setSelected(selected)
            subtitle.setSelected(selected)
            text.setSelected(selected)
        }
    }
}
