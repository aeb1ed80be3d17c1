/*
 * Lets the user pick a code for one allocation type, which arrives as the codeValue and shortName
 * arguments. onAttach injects the view model and managers. onCreateView then merges the type's
 * codes with matching additional codes, applies runtime visibility, removes duplicates, sorts the
 * result and hands it to a filterable adapter. The options menu's search box filters that adapter,
 * and the favorites item switches it to recent mode. onCreateOptionsMenu touches the adapter only
 * inside callbacks and reads codeValue, so it depends on onCreateView having run first.
 */
package com.galratra.android.selrator.ui.transfercodeselection

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.analytics.OfflineTimeAnalytics
import app.databinding.BaseTransferProgressBinding
import app.selrator.module.SelraTorComponent
import app.selrator.module.SelraTorModule
import app.util2.AppLog
import com.welnolor.wiselymobile.R
import com.galratra.android.GalraTraApplication
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.selrator.PunchManager
import com.galratra.android.selrator.model.ListItem
import com.galratra.android.selrator.ui.SelraTorActivity
import com.galratra.android.selrator.viewmodel.OfflineTransferViewModel
import javax.inject.Inject

class OfflineCodeSelectionFragment : Fragment(), SelectionListener {

    @Inject
    lateinit var viewModel: OfflineTransferViewModel

    @Inject
    lateinit var punchManager: PunchManager

    @Inject
    lateinit var analytics: AnalyticsManager

    @Inject
    lateinit var offlineAnalytics: OfflineTimeAnalytics

    private lateinit var mBinding: BaseTransferProgressBinding
    private var searchView: SearchView? = null
    private var queryListener: SearchView.OnQueryTextListener? = null

    private var progressLayout: LinearLayout? = null
    private lateinit var adapter: CodeSelectionAdapterFilterable
    /**
     * Flipped by the favorites menu item; drives both the adapter's recent mode and the menu icon.
     */
    private var showFavorites = false
    /**
     * Filled from the arguments in onCreateView, defaulting to empty; onCreateOptionsMenu also
     * reads it to decide whether favorites are shown.
     */
    private var codeValue = ""
    private var shortName = ""

    companion object

    private fun bindAdapter(adapter: CodeSelectionAdapterFilterable) {
        mBinding.recyclerView.adapter = adapter
        mBinding.executePendingBindings()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens only when the fragment has an activity; otherwise the lateinit fields
        // stay unset and any later read throws UninitializedPropertyAccessException.
        activity?.let {
            val component = SelraTorComponent.builder()
                // Activity provided Context
                .withSelraTorModule(SelraTorModule(activity = it))
                // AppComponent inherit by the use of component dependency
                .withAppComponent(GalraTraApplication.appComponent())
                .build()
            component.injectCodeSelection(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_code_selection, menu)
        // Associate searchable configuration with the SearchView
        val searchItem = menu.findItem(R.id.action_search)
        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        if (searchItem != null) {
            // The action view must be a SearchView, or this cast throws.
            searchView = searchItem.actionView as SearchView
        }
        searchView?.apply {
            setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
            queryListener = object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    adapter.filter.filter(newText)
                    // Returning false leaves the SearchView's default handling in place after
                    // filtering.
                    return false
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    adapter.filter.filter(query)
                    return false
                }
            }
            setOnQueryTextListener(queryListener)
        }

        val favoritesItem = menu.findItem(R.id.action_favorites)
        // Favorites is offered only when the view model has codes for this type.
        favoritesItem.isVisible = viewModel.hasCodesForType(codeValue)
        // The icon follows the current toggle; invalidateOptionsMenu rebuilds the menu so it
        // changes after each tap.
        favoritesItem.setIcon(getFavoriteIcon())
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        codeValue = arguments?.getString("codeValue") ?: ""
        shortName = arguments?.getString("shortName") ?: ""
        val activity =
            activity as SelraTorActivity

        activity.supportActionBar?.title = shortName
        val view = inflater.inflate(R.layout.fragment_offline_transfer_code_selection, container, false)
        mBinding = BaseTransferProgressBinding.bind(view)

        // Copies the view model's list, so adding imported codes below leaves the original
        // untouched.
        val allCodes = ArrayList(viewModel.getCodesForTypeCode(codeValue)).toMutableList()

        // Add the additional codes whose parent code matches the current allocation
        val importCodes = viewModel.additionalCodes[codeValue]
        importCodes?.let {
            for (item in importCodes){
                AppLog.logger.debug("OfflineCodeSelectionFragment","parent key: ${item.parentKey}")
                // The parent is the first allocation whose type code equals the item's
                // offlineParentKey; if none exists, parentCodeValue is null.
                val ala = viewModel.laborAllocations2.firstOrNull { it.allocationTypeCode.codeValue == item.offlineParentKey }
                val parentCodeValue:String ?= ala?.allocationCode?.codeValue
                // Every imported item gets parentKey set to the current type, whether or not it is
                // added below.
                item.parentKey = codeValue
                // An item with null or empty parentCodeValues is always added. Otherwise it needs
                // the parent's code value in that list; for example, parentCodeValues [A, B] with
                // parent value B adds the item.
                if ((item.parentCodeValues?.size ?: 0) <= 0 ||
                    item.parentCodeValues?.contains(parentCodeValue) == true){
                    allCodes.add(item)
                }
            }
        }
        // keep only runtime-visible codes if any code defines runtimeVisible
        if (allCodes.firstOrNull { it.runtimeVisible != null } != null){
            // Codes whose runtimeVisible is null or false are dropped; for example, flags [true,
            // null, false] keep only the first code.
            allCodes.retainAll { it.runtimeVisible == true }
        }
        AppLog.logger.debug("OfflineCodeSelectionFragment", "Additional codes imported and merged allCodes: ${allCodes.size}")

        // distinctBy keeps the first occurrence, so a base code wins over an imported code with
        // the same codeValue, because base codes were added first.
        val sortedCodes = allCodes.distinctBy { it.codeValue }.toMutableList()
        // Sorting ignores case on shortName, and sortWith is stable, so equal names keep their
        // merged order.
        sortedCodes.sortWith(Comparator<ListItem> { x, y ->
            x.shortName.compareTo(y.shortName, true)
        })
        AppLog.logger.debug("OfflineCodeSelectionFragment", "Additional codes sorted: ${sortedCodes.size}")

        progressLayout = view.findViewById(R.id.transferprogress)

        adapter = CodeSelectionAdapterFilterable(
            getActivity() as FragmentActivity,
            this,
            sortedCodes,
            viewModel.getListItemsForTypeCode(codeValue),
            offlineAnalytics,
            viewModel,
            punchManager
        )

        // Reports the count before duplicates are removed, so it can exceed the number of rows
        // shown.
        offlineAnalytics.reportSearchViewed(allCodes.size.toLong())
        bindAdapter(adapter)

        return mBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_favorites -> {
                // notifyDataSetChanged redraws every row in the new mode, and
                // invalidateOptionsMenu re-runs onCreateOptionsMenu to swap the icon.
                showFavorites = !showFavorites
                adapter.setRecentMode(showFavorites)
                adapter.notifyDataSetChanged()
                activity?.invalidateOptionsMenu()
            }

            // Search returns here, skipping the listener reattachment below.
            R.id.action_search -> return false
        }

        // The query listener is reattached after favorites and any other item except search.
        searchView?.apply {
            setOnQueryTextListener(queryListener)
        }
        return super.onOptionsItemSelected(item)
    }

    fun getFavoriteIcon(): Int {
        return if (showFavorites)
            R.drawable.ic_star_24px
        else
            R.drawable.ic_star_border_24px
    }

    override fun onSelectionChanged(hasSelection: Boolean) {
        // GONE instead of INVISIBLE, so the progress layout takes no space when nothing is
        // selected.
        progressLayout?.visibility = if (hasSelection) View.VISIBLE else View.GONE
    }
}
