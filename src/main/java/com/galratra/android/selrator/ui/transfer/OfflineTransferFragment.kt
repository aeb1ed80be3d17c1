/*
 * Shows an editable list of labor allocations for a transfer made while offline, then sends the
 * result back to the SelraTor screen. onAttach injects the dependencies and reads the QR flag, so
 * it must run before the menu and view callbacks that use them. onCreateView reads the navigation
 * arguments and prepares the view model: it applies a picked code or a deep link, inflates the
 * binding and loads recent transfers into the bottom sheet. Adapter callbacks change the view
 * model and then refresh the list. submitTransfer builds a Transfer, stores it as a recent
 * transfer and navigates back, with a serialized TransferPunch when the screen was opened from a
 * clock punch.
 */
package com.galratra.android.selrator.ui.transfer

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.welnolor.wiselymobile.R
import com.galratra.android.GalraTraApplication
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.selrator.ClockTransferUrl
import com.galratra.android.selrator.PunchManager
import com.galratra.android.selrator.model.CodeType
import com.galratra.android.selrator.model.LaborAllocation
import com.galratra.android.selrator.model.ListItem
import com.galratra.android.selrator.model.SelraTor
import com.galratra.android.selrator.model.Transfer
import com.galratra.android.selrator.model.TransferPunch
import com.galratra.android.selrator.model.transfer.RecentTransfers
import com.galratra.android.selrator.ui.SelraTorActivity
import com.galratra.android.selrator.viewmodel.SelraTorClockViewModel
import com.galratra.android.selrator.viewmodel.OfflineTransferViewModel
import com.galratra.android.ui.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import app.analytics.OfflineTimeAnalytics
import app.databinding.BaseOfflineTransferBinding
import app.selrator.module.SelraTorComponent
import app.selrator.module.SelraTorModule
import app.session.SessionManager
import app.util2.AppLog
import localization.LocalizationManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import progress.ProgressHost
import app.nfc.NfcAnalytics
import scan.ScanResultCallback
import scan.ScannerViewModelFactory
import scan.ScanTimingCallback
import scan.ScannerViewModel

class OfflineTransferFragment : Fragment() {

    @Inject
    lateinit var mLocalizationManager: LocalizationManager

    /**
     * Starts true and is replaced in onAttach by the manager's setting, which happens before
     * onCreateOptionsMenu reads it to show or hide the scan item.
     */
    private var offlineClockQrEnabled: Boolean = true

    private var actionIndex: Int? = null
    /**
     * Set only when the clockPunch argument holds non-blank JSON; the same object is also handed
     * to the view model, which is what submitTransfer later reads.
     */
    private var transferPunch: TransferPunch? = null
    private lateinit var mOfflineAnalytics: OfflineTimeAnalytics

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            SelraTorComponent.builder()
                .withSelraTorModule(SelraTorModule(it))
                .withAppComponent(GalraTraApplication.getAppComponent())
                .build()
                .injectOfflineTransfer(this)
        }
        mOfflineAnalytics = OfflineTimeAnalytics(mAnalyticsManager)
        offlineClockQrEnabled = punchManager.selraTorManager.isOfflineClockQREnabled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Back always returns to the SelraTor screen with an empty transferPunch, which is the
        // same result as submitting without a clock punch. Because the fragment is the lifecycle
        // owner, the callback is active only while this fragment is started.
        val callback: OnBackPressedCallback = object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val directions =
                    OfflineTransferFragmentDirections.actionOfflineTransferScreenToSelraTorScreen()
                        .setTransferPunch("")
                findNavController().navigate(directions)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_offline_transfer, menu)
        // The safe call leaves the menu unchanged if the inflated menu has no scan item.
        menu.findItem(R.id.scan_qr_code)?.isVisible = offlineClockQrEnabled
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val title = viewModel.title
        (activity as SelraTorActivity).supportActionBar?.title =
            if (title.isNotEmpty()) title else getString(R.string.transfer_title)

        recentTransfers = RecentTransfers(punchManager)
        val selectedTypeCode = arguments?.getString("selectedTypeCode")
        val selectedCodeItem = arguments?.getString("selectedCodeItem")
        val selectedShortName = arguments?.getString("selectedShortName")
        val parentKey = arguments?.getString("parentKey")
        // Bundle.getBoolean returns false for a missing key, and the elvis operator covers null
        // arguments.
        val releaseParentLock = arguments?.getBoolean("releaseParentLock") ?: false
        val fromPunch = arguments?.getBoolean("fromPunch") ?: false
        val deeplink = arguments?.getString("deeplink")
        actionIndex = arguments?.getInt("actionIndex")
        val clockPunch = arguments?.getString("clockPunch")
        // Only non-blank JSON is parsed; malformed JSON makes Gson throw here.
        if (!clockPunch.isNullOrBlank()) {
            transferPunch = gson.fromJson(clockPunch, TransferPunch::class.java)
            viewModel.transferPunch = transferPunch
        }

        // Clearing the bundle means a later onCreateView on this same instance finds no arguments.
        // It therefore does not reapply the selection, the deep link or the clock punch.
        arguments?.clear()

        viewModel.setSelectedKey(punchManager.selraTorManager.getSelectedMultipositionId())
        adapter = LaborAllocationAdapter(this, mOfflineAnalytics)

        if (releaseParentLock) {
            viewModel.setReleaseParentLock(parentKey, releaseParentLock)
        }

        // Links the allocations before the list is handed to the adapter, so the first layout
        // already shows the linked parent and child rows.
        viewModel.linkParentChildAllocations()
        adapter.submitList(viewModel.laborAllocations2)

        // && binds tighter than ||, so the condition reads (type blank and short name blank) or
        // code item blank. For example, type "A", short name blank and code item "X" reaches
        // selectCode, but type "A" with a blank code item does not.
        if (selectedTypeCode.isNullOrBlank() &&
            selectedShortName.isNullOrBlank() || selectedCodeItem.isNullOrBlank()
        ) {
            // When no selection came back and the screen was opened from a punch, the allocation
            // codes are reset.
            if (fromPunch) {
                viewModel.clearAllocationCodes()
            }
        } else {
            viewModel.selectCode(
                selectedTypeCode,
                selectedShortName,
                selectedCodeItem,
                parentKey ?: "",
                releaseParentLock
            )
            BaseActivity.hideSoftKeyboard(activity)
            adapter.notifyDataSetChanged()
        }

        if (!deeplink.isNullOrBlank()) {
            // Runs after any picked code is applied, so values from the deep link are applied
            // last.
            viewModel.applyParseResult(ClockTransferUrl.parseTransferUrl(deeplink))
            adapter.notifyDataSetChanged()
        }

        // Inflated only after both adapters exist, because bindViews attaches them to the binding.
        mBinding = BaseOfflineTransferBinding.inflate(inflater, container, false)

        bottomSheetAdapter = TransferRecentAdapter(this@OfflineTransferFragment)
        bottomSheetAdapter.submitList(viewModel.transfers)
        // Runs on Main even though the scope defaults to Dispatchers.Default. The bottom-sheet
        // adapter already holds viewModel.transfers, so after assign a full refresh redraws it.
        // onDestroyView cancels this if the view goes away first.
        coroutineScope.launch(Dispatchers.Main) {
            recentTransfers.assign(viewModel.transfers)
            bottomSheetAdapter.notifyDataSetChanged()
        }
        bindViews(adapter, bottomSheetAdapter)
        (activity as? ProgressHost)?.hideProgress()
        return mBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The scanner view model is set up before navigating, so the scan screen finds it with
        // these callbacks in the activity scope.
        if (item.itemId == R.id.scan_qr_code) {
            setupQrScanner()
            val action = OfflineTransferFragmentDirections.actionOfflineTransferScreenToQrScan()
            // With no view, navigation is skipped but the item still counts as handled.
            view?.let { navCon ->
                Navigation.findNavController(navCon).navigate(action)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupQrScanner() {
        val factory = ScannerViewModelFactory(
            mLocalizationManager,
            object : ScanResultCallback {
                // Returns the view model's verdict on the scanned text, parsed as a Uri, to the
                // scanner.
                override fun handleResult(text: String): Boolean {
                    return  viewModel.handleUri(Uri.parse(text))
                }

                override fun reset() {
                }
            },
            object : ScanTimingCallback {
                // Each callback builds a fresh OfflineTimeAnalytics on the same AnalyticsManager;
                // the not-relevant event has no timing and reports 0.
                override fun scanSucceeded(pDuration: Long) {
                    OfflineTimeAnalytics(mAnalyticsManager).reportQrScanSuccess(pDuration)
                }

                override fun scanNotRelevant() {
                    OfflineTimeAnalytics(mAnalyticsManager).reportQrCodeNotRelevant(0L)
                }

                override fun scanCancelled(pDuration: Long) {
                    OfflineTimeAnalytics(mAnalyticsManager).reportQrScannerCancelled(pDuration)
                }
            }
        )

        // An activity-scoped ScannerViewModel outlives this fragment so the scan screen can reach
        // it. The factory is only used when none exists yet, so an earlier instance keeps its
        // earlier callbacks.
        ViewModelProviders.of(requireActivity(), factory)
            .get(ScannerViewModel::class.java)
    }

    @Inject
    lateinit var viewModel: OfflineTransferViewModel
    @Inject
    lateinit var clockViewModel: SelraTorClockViewModel
    @Inject
    lateinit var mAnalyticsManager: AnalyticsManager
    @Inject
    lateinit var punchManager: PunchManager
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var sessionStore: SessionManager
    private lateinit var recentTransfers: RecentTransfers
    lateinit var bottomSheetAdapter: TransferRecentAdapter

    private fun submitTransfer() {
        // If no "transfer" action exists, the method returns and nothing is stored or navigated.
        val actionIndex = punchManager.indexOfActionByValue("transfer") ?: return

        val transfer = Transfer()
        // The view model's allocations are copied first, in their list order, and the hidden home
        // allocations follow them.
        val sortedAllocations = viewModel.laborAllocations2
        sortedAllocations.forEach {
            transfer.laborAllocations.add(it)
        }

        // Only home allocations whose type code is flagged hideFromEmployee are appended, and a
        // missing flag counts as false. A null type or code becomes an empty CodeType, so an entry
        // with a type but no code still adds one allocation.
        val homeAllocations = viewModel.selraTorMeta.homeAllocationList
            .filter { homeLaborAllocation ->
                homeLaborAllocation.allocationTypeCode?.hideFromEmployee ?: false
            }
        homeAllocations.forEach { alloc ->
            val laborAllocation = LaborAllocation(
                allocationTypeCode = ListItem(
                    alloc.allocationTypeCode ?: CodeType()
                ),
                allocationCode = ListItem(alloc.allocationCode ?: CodeType())
            )
            transfer.laborAllocations.add(laborAllocation)
        }

        // The recent transfer is stored before navigating. Once on Main, the withContext(Main)
        // blocks below keep the same thread.
        coroutineScope.launch(Dispatchers.Main) {
            recentTransfers.add(transfer, viewModel.selraTorMeta)
            val tempPunch = viewModel.transferPunch
            // A clock punch that came in as an argument is sent back with the transfer as JSON,
            // together with the index of the transfer action. Without one, an empty string is
            // sent, as on back press.
            if (tempPunch != null) {
                val transferPunch = TransferPunch(
                    transfer,
                    SelraTor(tempPunch)
                )
                val transferPunchAsString = gson.toJson(transferPunch)

                val directions =
                    OfflineTransferFragmentDirections.actionOfflineTransferScreenToSelraTorScreen()
                        .setTransferPunch(transferPunchAsString)
                directions.arguments.putInt("actionIndex", actionIndex)
                withContext(Dispatchers.Main) {
                    findNavController().navigate(directions)
                }
            } else {
                val directions =
                    OfflineTransferFragmentDirections.actionOfflineTransferScreenToSelraTorScreen()
                        .setTransferPunch("")
                withContext(Dispatchers.Main) {
                    findNavController().navigate(directions)
                }
            }
        }
    }

    private fun bindViews(
        adapter: LaborAllocationAdapter,
        bottomSheetAdapter: TransferRecentAdapter
    ) {
        // Both view models are set before the adapters and click handlers are bound, and
        // executePendingBindings at the end applies everything at once.
        mBinding.clockViewModel = clockViewModel
        mBinding.viewModel = viewModel
        mBinding.laborAllocationList.setAdapter(adapter)
        mBinding.setOnAddTransferClick { onAddTransferClicked(bottomSheetAdapter, it) }
        mBinding.setOnQrCodeClick { onQrCodeClicked(it) }
        // Evaluated once at bind time, so adding a transfer while on this screen does not change
        // this flag.
        mBinding.setHasRecentTransfers(punchManager.selraTorManager.haveRecentTransfers())
        val dividerItemDecoration =
            DividerItemDecoration(mBinding.recentTransferList.context, DividerItemDecoration.VERTICAL)
        mBinding.recentTransferList.adapter = bottomSheetAdapter
        mBinding.recentTransferList.addItemDecoration(dividerItemDecoration)

        mBinding.setOnToggleRecents { onBottomSheetToggleClicked(it) }
        mBinding.executePendingBindings()
    }

    /**
     * Called from the allocation adapter. After the view model update, both the list and the whole
     * binding are refreshed so dependent fields redraw.
     */
    fun onLaborAllocationChanged(typeCode: String, laborCodeValue: String, allocation: LaborAllocation?) {
        viewModel.selectAllocation(typeCode, laborCodeValue, allocation)
        adapter.notifyDataSetChanged()
        mBinding.invalidateAll()
    }

    /**
     * Assigned in onCreateView; the change callbacks above use it and throw if called before that.
     */
    lateinit var adapter: LaborAllocationAdapter

    /**
     * Applies a whole Transfer, for example one picked from the recent list, then refreshes like
     * the other change callbacks.
     */
    fun onTransferChanged(transfer: Transfer) {
        viewModel.applyTransfer(transfer)
        adapter.notifyDataSetChanged()
        mBinding.invalidateAll()
    }

    fun onTypeCodeChanged(typeCodeName: String, typeCodeValue: String) {
        viewModel.selectHomeCode(typeCodeName, typeCodeValue)
        adapter.notifyDataSetChanged()
        mBinding.invalidateAll()
    }

    /**
     * Only logs the code and returns true, so the click is consumed.
     */
    fun onTypeCodeClicked(view: View, typeCode: String): Boolean {
        AppLog.debug("OfflineTransferFragment", "typeCode: $typeCode")
        return true
    }

    /**
     * Navigates to the QR code viewer first, then records an NFC scan start in the Time category.
     */
    private fun onQrCodeClicked(view: View) {
        val directions = OfflineTransferFragmentDirections.actionOfflineTransferScreenToQrCodeViewer()
        view.let { navCon ->
            Navigation.findNavController(navCon).navigate(directions)
        }
        val nfcAnalytics = NfcAnalytics(mAnalyticsManager)
        nfcAnalytics.nfcScanStart(NfcAnalytics.Companion.ScanCategory.Time, true)
    }

    /**
     * Refreshes the bottom-sheet adapter right away; the recent transfer itself is added inside
     * submitTransfer's coroutine.
     */
    private fun onAddTransferClicked(bsAdapter: TransferRecentAdapter, view: View) {
        submitTransfer()
        bsAdapter.notifyDataSetChanged()
    }

    /**
     * One Job backs every launch in this fragment, so all of them can be cancelled together.
     */
    private val coroutineJob = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Default + coroutineJob)
    private lateinit var mBinding: BaseOfflineTransferBinding

    override fun onDestroyView() {
        // cancelChildren leaves the parent Job active, so a recreated view can launch into the
        // same scope again.
        coroutineJob.cancelChildren()
        super.onDestroyView()
    }

    private fun onBottomSheetToggleClicked(it: View) {
        // mBinding.recentScroller must have a BottomSheetBehavior attached, or
        // BottomSheetBehavior.from throws.
        val bottomSheetBehavior = BottomSheetBehavior.from(mBinding.recentScroller)
        // Expanded and half-expanded both collapse, and collapsed expands. Other states such as
        // dragging, settling or hidden are left as they are, but the analytics event after this
        // block still runs.
        when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // record an analytics event
        mOfflineAnalytics.reportRecentsViewed(bottomSheetBehavior.state.toLong())
    }

    companion object
}
