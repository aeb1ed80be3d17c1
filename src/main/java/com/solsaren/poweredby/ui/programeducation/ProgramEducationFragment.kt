/*
 * Shows an educational alert in a dialog and launches its buttons' deep links. After the view is
 * created, the fragment subscribes to the view model's UI model and error streams, then asks it to
 * fetch the alert named by the "alertId" argument. Each UI model emission fills the title,
 * subtitle, description, list and buttons, hiding any part that is null. A button tap opens the
 * feed through the PoweredByDosh singleton, using the animation ids from the arguments, and then
 * dismisses the dialog. Errors are shown as a modal stacked inside this dialog.
 */
package com.solsaren.poweredby.ui.programeducation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.PoweredByDosh
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.StringIds
import com.solsaren.poweredby.StyleIds
import com.solsaren.poweredby.ui.PoweredByUiOptions
import com.solsaren.poweredby.ui.common.BouncingDotsView
import com.solsaren.poweredby.ui.common.NavigationBarLayout
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.setFormattedText
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.extensions.withViews
import com.solsaren.poweredby.ui.common.modals.ErrorAlertData
import com.solsaren.poweredby.ui.common.modals.ErrorModalFragment
import com.solsaren.poweredby.ui.onboarding.education.EducationalAlertUiModel
import com.solsaren.poweredby.ui.program_education.EducationAlertListContentAdapter
import com.solsaren.poweredby.ui.widget.OffersWidgetViewModelProvider

import deeplink.DeepLinkContext

import dosh.core.DoshAnimation
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.ActionButton
import dosh.core.model.getUriWithPoweredByDoshScheme

internal class ProgramEducationFragment() : DialogFragment(), ErrorModalFragment.ErrorModalCallback {
  /**
   * A missing "alertId" argument throws on first access, which happens in onViewCreated when the
   * fetch starts.
   */
  private val alertId: String by lazy { arguments?.getString("alertId")
    ?: throw IllegalStateException("No alertId found.")
  }

  /**
   * Bundle.getInt returns 0 for a key that was never put, so this is null only when the fragment
   * has no arguments at all. For example, newInstance(enterAnim = null, ...) yields 0 here.
   */
  private val enterAnimationId: Int? by lazy { arguments?.getInt(ARG_ENTER_ANIM) }
  private val exitAnimationId: Int? by lazy { arguments?.getInt(ARG_EXIT_ANIM) }
  /**
   * Re-read from the singleton on every access rather than cached, so each use sees the current
   * instance.
   */
  private val poweredByDosh: PoweredByDosh?
    get() = PoweredByDosh.getInstance()

  /**
   * Throws when the SDK or its dependencies are absent. It is null when there is no context. Lazy
   * caches that first result, including a null.
   */
  private val viewModel: ProgramEducationViewModel? by lazy {
    val factory = poweredByDosh?.dependencies?.viewModelFactory
      ?: throw IllegalStateException("Ensure PoweredByDosh is initialized before rendering ProgramEducation")
    context?.let {
      OffersWidgetViewModelProvider(it, factory).provideViewModel<ProgramEducationViewModel>()
    }
  }

  private lateinit var alertListContentAdapter: EducationAlertListContentAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Set in onCreate because a DialogFragment applies its style when it builds the dialog, which
    // happens after onCreate.
    setStyle(
      STYLE_NO_TITLE,
      StyleIds.dialogTheme
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(
      LayoutIds.programEducationFragment,
      container,
      false
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Starts empty. The list is filled only when uiModelObserver receives a model.
    alertListContentAdapter = EducationAlertListContentAdapter(requireContext(), emptyList())
    view.findViewById<RecyclerView>(ResourceIds.programEducationContent).apply {
      adapter = alertListContentAdapter
    }

    // Observers
    viewModel?.apply {
      // Observers are bound to the view lifecycle and registered before the fetch, so an emission
      // caused by fetchAlertFor reaches them and stops when the view is destroyed.
      uiModel.observe(viewLifecycleOwner, uiModelObserver)
      errorData.observe(viewLifecycleOwner, errorDataObserver)

      // Retrieve the Alert
      fetchAlertFor(alertId)
    }
  }

  /**
   * Runs on each emission. Every section either shows a value or is hidden, so a later model fully
   * replaces an earlier one.
   */
  private val uiModelObserver = Observer<EducationalAlertUiModel> { educationAlertUiModel ->
    educationAlertUiModel?.also {
      withViews {
        // Hiding the loading dots marks the end of loading once any model arrives.
        requireView().findViewById<BouncingDotsView>(ResourceIds.alertLoadingDotsView)
          .gone()

        // Nav Bar Left Button
        val leftNavActionButton = educationAlertUiModel.leftNavActionButton
        val navigationBarLeftTitle = leftNavActionButton?.title
        // With no title, the text view keeps whatever text it already had, since nothing is
        // written.
        navigationBarLeftTitle?.apply {
          requireView().findViewById<TextView>(ResourceIds.navBarLeftActionTextView).text = this
        }

        // Nav Bar Left Action
        requireView().findViewById<NavigationBarLayout>(ResourceIds.navigationBarLayout)
          .apply {
            // The listener is set even when the button is null. In that case a tap only dismisses
            // the dialog.
            setLeftContainerClickListener {
              handleDeepLinkFor(leftNavActionButton)
            }
          }

        // Call To Action Button
        val primaryNavActionButton = educationAlertUiModel.primaryNavActionButton
        val primaryNavActionTitle = primaryNavActionButton?.title
        // (Hide/Show)
        if(primaryNavActionButton != null && primaryNavActionTitle != null) {
          requireView().findViewById<Button>(ResourceIds.programEducationPrimaryBtn).visible()
          requireView().findViewById<Button>(ResourceIds.programEducationPrimaryBtn).text = primaryNavActionTitle
        } else {
          requireView().findViewById<Button>(ResourceIds.programEducationPrimaryBtn).gone()
        }

        // (Actions)
        requireView().findViewById<Button>(ResourceIds.programEducationPrimaryBtn).apply {
          // The listener is attached even while the button is hidden.
          setOnClickListener {
            handleDeepLinkFor(primaryNavActionButton)
          }
        }

        // Alert Title
        val alertTitle = educationAlertUiModel.title
        // (Hide/Show)
        alertTitle?.apply {
          requireView().findViewById<TextView>(ResourceIds.programEducationTitle).visible()
          requireView().findViewById<TextView>(ResourceIds.programEducationTitle).text = this
        } ?: run {
          requireView().findViewById<TextView>(ResourceIds.programEducationTitle).gone()
        }

        // Alert SubTitle
        val alertSubtitle = educationAlertUiModel.subTitle
        alertSubtitle?.apply {
          requireView().findViewById<TextView>(ResourceIds.programEducationSubTitle).visible()
          requireView().findViewById<TextView>(ResourceIds.programEducationSubTitle).text = this
        } ?: run {
          requireView().findViewById<TextView>(ResourceIds.programEducationSubTitle).gone()
        }


        // Description
        val description = educationAlertUiModel.additionalInfo
        // (Hide/Show)
        description?.apply {
          // setFormattedText is used here, unlike the plain text assignments above, so the
          // description can carry formatting.
          requireView().findViewById<TextView>(ResourceIds.additionalInfo)
            .setFormattedText(this)
          requireView().findViewById<TextView>(ResourceIds.additionalInfo).visible()
        } ?: run {
          requireView().findViewById<TextView>(ResourceIds.additionalInfo).gone()
        }

        // List Content
        val listContent = educationAlertUiModel.alertListContent
        alertListContentAdapter.updateData(listContent)
      }
    }
  }

  private fun handleDeepLinkFor(actionButton: ActionButton?) {
    // Each early return@apply leaves only this block, so dismiss() below still runs whether the
    // action is null, NoOp, or has no URI.
    actionButton?.action?.apply {
      if (deepLinkAction is DeepLinkAction.NoOp) return@apply

      // Create Deep-Link Context
      val deepLinkUri = getUriWithPoweredByDoshScheme() ?: return@apply
      val deepLinkContext = DeepLinkContext.fromDeepLink(deepLinkUri)

      // UI Options
      val uiOptions = PoweredByUiOptions(
        feedTitle = getString(StringIds.dosh_default_feed_title),
        enterAnimationId = enterAnimationId,
        exitAnimationId = exitAnimationId
      )

      // Launch Deep-Link if the [DeepLinkContext] is not null
      deepLinkContext?.also { poweredByDosh?.openFeedWithDeepLink(requireActivity(), it, uiOptions) }
    }

    // Close after Deep-link Launch
    dismiss()
  }

  /**
   * ======= Error Data Observer =======
   */
  private val errorDataObserver = Observer<ErrorAlertData> { alertData ->
    alertData?.apply {
      // Flagged before the modal is created so the modal knows it lives in this fragment's child
      // manager.
      this.isInChildFragmentManager = true
      val apiErrorModalFragment = ErrorModalFragment.newInstance(this)
      // The modal is added into a container within this dialog's layout and pushed onto the back
      // stack under its class name, so back navigation removes it.
      childFragmentManager.beginTransaction().setReorderingAllowed(true)
        .setCustomAnimations(
          DoshAnimation.TRANSFER.enter,
          DoshAnimation.TRANSFER.exit,
          DoshAnimation.TRANSFER.popEnter,
          DoshAnimation.TRANSFER.popExit
        )
        .addToBackStack(apiErrorModalFragment.javaClass.name)
        .add(ResourceIds.failedRequestModalFragmentContainer, apiErrorModalFragment)
        .commit()
    }
  }

  /**
   * Both error modal buttons close the whole education dialog, not just the modal.
   */
  override fun onPrimaryButtonClicked() {
    // Close Modal
    dismiss()
  }

  override fun onSecondaryButtonClicked() {
    // Close Modal
    dismiss()
  }

  companion object {
    const val TAG = "DoshProgramEducationFragment"
    private const val ARG_ENTER_ANIM = "ARG_ENTER_ANIM"
    private const val ARG_EXIT_ANIM = "ARG_EXIT_ANIM"
    /**
     * Default alert id used when a caller does not pass one.
     */
    private const val OFFERS_WIDGET_ALERT_ID = "sdk-how-cash-back-offers-work"

    fun newInstance(
      alertId: String = OFFERS_WIDGET_ALERT_ID,
      enterAnim: Int?,
      exitAnim: Int?
    ): ProgramEducationFragment {
      val args = Bundle()
      args.putString("alertId", alertId)

      // Optional enter/exit animations
      enterAnim?.let {
        args.putInt(ARG_ENTER_ANIM, it)
      }

      exitAnim?.let {
        args.putInt(ARG_EXIT_ANIM, it)
      }

      val fragment = ProgramEducationFragment()
      fragment.arguments = args
      return fragment
    }

  }
}
