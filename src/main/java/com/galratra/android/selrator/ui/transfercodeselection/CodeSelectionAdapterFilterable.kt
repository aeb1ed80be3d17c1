/*
 * Backs a searchable RecyclerView list of transfer codes, switching between a full list and a
 * recent list and filtering by code value. A Filter narrows sourceList into displayedList, and
 * each ViewHolder highlights the current search text in the row's name and code. Tapping a row
 * either navigates at once or, when the row's parentKey maps to a known allocation, first calls
 * viewModel.selectCode and merges freshly fetched child codes into selraTorMeta.allocationCodes
 * before navigating. progressBar is told when that background selection starts and ends.
 */
package com.galratra.android.selrator.ui.transfercodeselection

import app.analytics.OfflineTimeAnalytics
import android.content.Context
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.welnolor.wiselymobile.R
import com.galratra.android.selrator.PunchManager
import com.galratra.android.selrator.model.LaborAllocation
import com.galratra.android.selrator.model.ListItem
import com.galratra.android.selrator.model.SelraTorMeta
import com.galratra.android.selrator.viewmodel.AllocationViewModel
import com.galratra.android.selrator.viewmodel.OfflineTransferViewModel
import app.databinding.OfflineTransferBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.AppLog

class CodeSelectionAdapterFilterable(
    private val activity: Context,
    private val progressBar: SelectionListener,
    private val fullList: List<ListItem>,
    private val recentList: List<ListItem>,
    private val offlineAnalytics: OfflineTimeAnalytics,
    private val viewModel: OfflineTransferViewModel,
    private val punchManager: PunchManager
) : RecyclerView.Adapter<CodeSelectionAdapterFilterable.ViewHolder>(), Filterable {
    /**
     * Both maps are read from the view model once, at construction, and are later mutated in place
     * through these references.
     */
    private var selraTorMeta: SelraTorMeta = viewModel.selraTorMeta
    private var allocationsByForeignKey: HashMap<String, LaborAllocation> = viewModel.allocationsByForeignKey
    private var showRecent: Boolean = false
    /**
     * The rows on screen; sourceList is the unfiltered list in use, either recentList or fullList.
     */
    var displayedList: List<ListItem> = ArrayList()
    var sourceList: List<ListItem> = ArrayList()
        private set
    var search: CharSequence = ""

    init {
        // Starts in full-list mode so sourceList and displayedList are populated before the first
        // layout.
        setRecentMode(false)
    }

    /**
     * Only codes whose parentKey names an entry in allocationsByForeignKey take the merge path;
     * otherwise the selected item is appended to the list stored under its parentKey, if one
     * exists.
     */
    suspend fun updateSelectedLaborAllocation(selectedCodeItem: ListItem) {
        val parentAllocation = allocationsByForeignKey[selectedCodeItem.parentKey]
        if (parentAllocation != null) {
            val codeFieldName: String = parentAllocation.allocationTypeCode.codeValue
            // When no list exists under codeFieldName, an empty ArrayList is created and stored
            // below, so later merges have a list to add to.
            val childLabAllocationList =
                if (selraTorMeta.allocationCodes.containsKey(codeFieldName)) {
                    selraTorMeta.allocationCodes[codeFieldName]
                } else {
                    ArrayList<ListItem>()
                }
            if (childLabAllocationList != null) {
                selraTorMeta.allocationCodes[codeFieldName] = childLabAllocationList
                // This list is keyed by the selected item's parentKey, not by codeFieldName, and
                // is only used to confirm that the selected code value is present.
                val parentDescriptionCodes = selraTorMeta.allocationCodes[selectedCodeItem.parentKey]
                if (parentDescriptionCodes != null) {
                    var matchedCodeItem = false
                    for (parentDescriptionCode in parentDescriptionCodes) {
                        if (parentDescriptionCode.codeValue == selectedCodeItem.codeValue) {
                            matchedCodeItem = true
                            parentDescriptionCode.parentFieldKey = selectedCodeItem.codeValue
                            parentAllocation.allocationTypeCode.parentFieldKey = selectedCodeItem.codeValue
                            break
                        }
                    }
                    // The merge runs only if the selected code was found and the device reports
                    // online; offline, the stored lists stay unchanged.
                    if (matchedCodeItem) {
                        // Merge the freshly loaded child allocations into the existing code list
                        withContext(Dispatchers.Main) {
                            if (punchManager.isOnline) {
                                // Clears visibility to null so that, after the merge, null marks
                                // rows the fetch did not return.
                                for (listItem in childLabAllocationList) {
                                    listItem.runtimeVisible = null
                                }
                                val childAllocations: List<ListItem> = punchManager.fetchTransferCodes(
                                    parentAllocation.allocationTypeCode
                                )
                                for (aNewList in childAllocations) {
                                    aNewList.runtimeVisible = true
                                    aNewList.parentKey = selectedCodeItem.parentKey
                                    // Existing rows are matched by codeValue; a match is updated
                                    // in place and keeps its object identity, and an unmatched
                                    // fetched row is appended.
                                    var listItem = childLabAllocationList.find {
                                        it
                                            .codeValue == aNewList.codeValue
                                    }
                                    if (listItem == null) {
                                        (childLabAllocationList as ArrayList<ListItem>).add(aNewList)
                                    } else {
                                        listItem.apply {
                                            parentFieldKey = aNewList.parentFieldKey
                                            shortName = aNewList.shortName
                                            runtimeVisible = aNewList.runtimeVisible
                                        }
                                    }
                                }
                                // Example: a stored list of A and B and a fetch returning only B
                                // leaves A with runtimeVisible false and B true, both with isEmpty
                                // false. An empty fetch instead marks every row isEmpty and leaves
                                // their runtimeVisible at null.
                                for (aList in childLabAllocationList) {
                                    if (childAllocations.isEmpty()) {
                                        aList.isEmpty = true
                                    } else {
                                        aList.isEmpty = false
                                        if (aList.runtimeVisible == null) {
                                            aList.runtimeVisible = false
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Adds without checking for an existing row with the same codeValue, so repeated taps
            // can add the same item more than once.
            selraTorMeta.allocationCodes[selectedCodeItem.parentKey]?.let {
                (it as ArrayList<ListItem>).add(selectedCodeItem)
            }
        }
        AppLog.logger.debug(
            "CodeSelectionAdapterFilterable",
            "updateSelectedLaborAllocation: selectedCodeItem = $selectedCodeItem"
        )
    }

    private fun createOnClickListener(
        view: View,
        listItem: ListItem
    ): View.OnClickListener {
        // Navigation arguments are built once per bind from the row's item and shared by both
        // branches of the click handler.
        val dest = OfflineCodeSelectionFragmentDirections.actionItemSelected()
            .apply {
                this.selectedTypeCode = listItem.foreignKey
                this.selectedCodeItem = listItem.codeValue
                this.selectedShortName = listItem.shortName
                this.parentKey = listItem.parentKey
                this.isReleaseParentLock = true
            }

        return View.OnClickListener {
            // Reports only the length of the active search text, not the text itself.
            offlineAnalytics.reportSearchItemTapped(search.length.toLong())
            // Rows whose parentKey is a known allocation must finish selectCode and the merge
            // before navigating; other rows navigate immediately.
            if (allocationsByForeignKey.containsKey(listItem.parentKey)) {
                progressBar.onSelectionChanged(true)
                punchManager.scope.launch(
                    Dispatchers.Main
                ) {
                    updateSelectedLaborAllocation(
                        viewModel.selectCode(
                            dest.selectedTypeCode,
                            dest.selectedShortName,
                            dest.selectedCodeItem ?: "",
                            dest.parentKey ?: "",
                            dest.isReleaseParentLock
                        )
                    )
                    progressBar.onSelectionChanged(false)

                    // Runs on the main dispatcher after the merge, so the destination sees the
                    // updated allocation codes.
                    view.findNavController().navigate(dest)
                }
            } else {
                view.findNavController().navigate(dest)
            }
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = displayedList[position]
        // Stores the bound item on the row view so the current item can be read back from the
        // view.
        holder.itemView.tag = item
        // A new click listener is created on every bind, so a recycled holder never keeps the
        // previous item's listener.
        holder.bind(item, createOnClickListener(holder.itemView, item), search)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val offlineTransferBinding = DataBindingUtil.inflate<OfflineTransferBinding>(
            inflater, R.layout.offline_transfer_code_selection_item, parent, false
        )
        return ViewHolder(offlineTransferBinding)
    }

    /**
     * Replaces both lists and discards any current filter result, but search is left as it was, so
     * highlighting can still reflect the previous query.
     */
    fun setRecentMode(recent: Boolean) {
        this.showRecent = recent
        this.sourceList = if (recent) this.recentList else this.fullList
        this.displayedList = this.sourceList
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Matches on codeValue only, first case-insensitively and then as an exact substring.
             * An empty query returns sourceList itself rather than a copy.
             */
            protected override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val filtered: List<ListItem> =
                    if (charString.isEmpty()) this@CodeSelectionAdapterFilterable.sourceList else {
                        val filteredList: MutableList<ListItem> =
                            ArrayList<ListItem>()
                        for (row in sourceList) {

                            if (row.codeValue.lowercase()
                                    .contains(charString.lowercase()) || row.codeValue
                                    .contains(charSequence)
                            ) {
                                filteredList.add(row)
                            }
                        }
                        filteredList
                    }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            protected override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // search is updated only when results are published, so bound rows highlight the
                // query that produced the displayed list.
                search = charSequence
                displayedList = (filterResults.values as ArrayList<ListItem>)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return displayedList.size
    }

    class ViewHolder(private val binding: OfflineTransferBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var allocationViewModel: AllocationViewModel? = null


        /**
         * Only the first case-insensitive occurrence is highlighted. An empty keyword gives index
         * 0 and a zero-length span at the start; a keyword that is not found leaves the text
         * without a span.
         */
        private fun highlight(text: String, keyword: CharSequence): Spannable {
            val lkeyword = keyword.toString().lowercase()
            val ltext = text.lowercase()
            var start: Int = ltext.indexOf(lkeyword)
            // Example: keyword "ab" in "Cab" gives start 1 and end 3, covering "ab".
            val end = start + lkeyword.length
            val spannable: Spannable = Spannable.Factory.getInstance().newSpannable(text)
            if (start >= 0) {
                spannable.setSpan(BackgroundColorSpan(-0x100), start, end, 33)
            }
            return spannable
        }

        fun bind(
            allocation: ListItem,
            listener: View.OnClickListener,
            search: CharSequence
        ) {
            // A new LaborAllocation and AllocationViewModel are built for every bind, wrapping the
            // row's item.
            val laborAllocation = LaborAllocation(allocationTypeCode = allocation)
            val viewModel = AllocationViewModel(laborAllocation).apply {
                this.shortNameSpannable = highlight(allocation.shortName, search)
                this.laborCodeValue = highlight(allocation.codeValue, search)
                this.typeShortName = allocation.shortName
                // A null isHome is treated as false.
                this.home = allocation.isHome ?: false
            }
            binding.viewModel = viewModel
            binding.clickListener = listener
            binding.isLocked = false
            allocationViewModel = viewModel
            // Applies the binding immediately so a recycled row does not show the previous item's
            // values for a frame.
            binding.executePendingBindings()
        }

    }

    companion object
}
