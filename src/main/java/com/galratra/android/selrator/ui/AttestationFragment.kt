/*
 * Shows an attestation questionnaire built from the punch response passed in the fragment
 * arguments, then returns the user to the SelraTor screen with the outcome. onAttach injects the
 * dependencies, reads the punch response and clock punch from the arguments and creates the view
 * model. onCreateView then binds that view model and asks it to render its questions into the root
 * view. Submitting asks the view model for a result: a successful result is forwarded with the
 * punch data, and otherwise a localized validation dialog is shown. Pressing back forwards a fresh
 * AttestationResult instead, and both exits set the fromAttestation flag on the directions.
 */
package com.galratra.android.selrator.ui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentAttestationBinding
import app.selrator.module.SelraTorComponent
import app.selrator.module.SelraTorModule
import app.util2.AppLog
import com.welnolor.wiselymobile.R
import com.galratra.android.GalraTraApplication
import com.galratra.android.selrator.model.AttestationResult
import com.galratra.android.selrator.model.ClockPunch
import com.galratra.android.selrator.model.PunchResponse
import com.galratra.android.selrator.viewmodel.AttestationViewModel
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import localization.LocalizationManager

class AttestationFragment : Fragment() {

    /**
     * Created by hand in onAttach rather than injected; onCreateView reads it, so it must not run
     * before onAttach has set it.
     */
    lateinit var viewModel: AttestationViewModel

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var mLocalizationManager: LocalizationManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private lateinit var mBinding: FragmentAttestationBinding

    /**
     * Read from the "punchResponse" and "clockPunch" arguments in onAttach and passed back
     * unchanged on both the submit and the back navigation.
     */
    private var punchResponse: PunchResponse? = null
    private var clockPunch: ClockPunch? = null
    /**
     * Main-thread scope owned by this fragment; the SupervisorJob keeps one failed launch from
     * cancelling the others, and onDestroy cancels the whole scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    companion object {
        val TAG = "AttestationFragment"
    }

    @SuppressLint("LocaleKeyValidator")
    private val submitOnClickListener = View.OnClickListener {

        // Uses the ID of the first section, or an empty string when sections is null or empty.
        val result: AttestationResult = viewModel.buildResult(viewModel.sections?.firstOrNull()?.sectionID ?: "")

        if (result.isSuccess) {
            coroutineScope.launch {
                AppLog.logger.debugObject(TAG, "validateSubmit: $result")
                val directions =
                    AttestationScreenDirections.actionAttestationScreenToSelraTorScreen(clockPunch, result, punchResponse).setFromAttestation(true)
                withContext(Dispatchers.Main) {
                    findNavController().navigate(directions)
                }
            }
        } else {
            // Built from the hosting activity; the message and OK text come from the localization
            // manager, with string resources as fallbacks.
            val dialogBuilder = AlertDialog.Builder(activity)
            coroutineScope.launch {
                withContext(Dispatchers.Main) {
                    val positiveText = mLocalizationManager.getLocalizedStringById("AND_ok", R.string.ok)
                    dialogBuilder.setMessage(
                        mLocalizationManager.getLocalizedStringById(
                            "AND_quickClockRequiredValidation",
                            R.string.attestation_validate_error
                        )
                    )
                        .setPositiveButton(positiveText) { dialog, which ->
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                dialog.dismiss()
                            }
                        }
                        .show()
                }
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            // Injection runs first so that mLocalizationManager is set before the view model is
            // built below; this whole block runs only when an activity is attached.
            SelraTorComponent.builder().withSelraTorModule(SelraTorModule(it))
                .withAppComponent(GalraTraApplication.getAppComponent()).build().injectAttestation(this)

            // API 33 and later use the typed getParcelable overload. Below that, a missing
            // argument falls back to a new PunchResponse, while the typed branch leaves the field
            // null.
            punchResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("punchResponse", PunchResponse::class.java)
            } else {
                arguments?.getParcelable<PunchResponse>("punchResponse") ?: PunchResponse()
            }

            clockPunch = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("clockPunch", ClockPunch::class.java)
            } else {
                arguments?.getParcelable<ClockPunch>("clockPunch")
            }
            viewModel = AttestationViewModel(mLocalizationManager)
            // Hands the attestation from the punch response to the view model; a null punch
            // response passes null.
            viewModel.setAttestation(punchResponse?.getAttestation())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Enabled from creation and registered against this fragment's lifecycle, so while the
        // fragment is active, back navigates to the SelraTor screen with an empty
        // AttestationResult instead of popping.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val directions =
                    AttestationScreenDirections.actionAttestationScreenToSelraTorScreen(clockPunch, AttestationResult(), punchResponse).setFromAttestation(true)
                findNavController().navigate(directions)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentAttestationBinding.inflate(inflater, container, false)
        mBinding.setViewModel(viewModel)
        mBinding.setClickListener(submitOnClickListener)

        // Questions are added into the inflated root, cast to ViewGroup, before the pending
        // bindings are executed.
        viewModel.renderQuestions(inflater, mBinding.root as ViewGroup)
        mBinding.executePendingBindings()
        return mBinding.root
    }

    override fun onDestroy() {
        // Cancels any pending navigation or dialog coroutine before the fragment is destroyed.
        coroutineScope.cancel()
        super.onDestroy()
    }
}
