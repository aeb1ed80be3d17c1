/*
 * Shows an error modal built from an ErrorAlertData parcelable passed in the arguments. It sets
 * drag and dismiss behaviour, shows an icon from a resource id or a web URL, and fills in the
 * title, message and button labels. Each button click closes the modal first and then notifies an
 * ErrorModalCallback that onAttach picks from the surrounding fragments or the activity. An image
 * URL that fails the web-URL pattern is not loaded and is reported through ErrorModalViewModel.
 * Create it with newInstance, because errorData throws when the argument is missing.
 */
package com.solsaren.poweredby.ui.common.modals

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.ActionButtonsView
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.utils.getPreviousFragment
import dosh.core.extensions.secondLastOrNull
import dosh.core.utils.noOp

internal class ErrorModalFragment : ModalFragment() {

    companion object {

        /**
         * Bundle key under which getArguments stores the ErrorAlertData and errorData reads it
         * back.
         */
        private const val ARG_DATA = "errorAlertData"

        @JvmStatic
        fun getArguments(errorData: ErrorAlertData): Bundle {

            return Bundle().apply {
                putParcelable(ARG_DATA, errorData)
            }
        }

        /**
         * Creates a new instance of ErrorModalFragment
         */
        @JvmStatic
        fun newInstance(errorData: ErrorAlertData): ErrorModalFragment {
            return ErrorModalFragment().apply { arguments = getArguments(errorData) }
        }
    }

    /**
     * The last two methods default to no-ops, so a host only has to handle the two button clicks.
     */
    interface ErrorModalCallback {

        /**
         * Users clicked on primary action button on the ErrorModalFragment.
         */
        fun onPrimaryButtonClicked()

        /**
         * Users clicked on secondary action button on the ErrorModalFragment.
         */
        fun onSecondaryButtonClicked()

        /**
         * Top Left Label Button clicked
         */
        fun onTopLeftLabelButtonClicked() = noOp()

        /**
         * ErrorModalFragment was dismissed.
         */
        fun onErrorModalDismissed() = noOp()
    }

    /**
     * Set in onAttach and cleared in onDetach, so clicks after detach notify no host.
     */
    private var errorModalCallback: ErrorModalCallback? = null

    /**
     * Because this is lazy, a missing argument fails on first access, such as bind in
     * onViewCreated or a read of topLeftLabelString, not at construction.
     */
    private val errorData: ErrorAlertData by lazy {
        (arguments?.getParcelable<ErrorAlertData>(ARG_DATA) as? ErrorAlertData)
                ?: throw IllegalStateException("${this::class.java.name} has been initialized without calling the newInstance() method")
    }

    private val viewModel: ErrorModalViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ErrorModalViewModel::class.java)
    }

    /**
     * This has no default value and must be assigned before viewModel is first read, which happens
     * only when an image URL fails the web-pattern check.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val contentLayout = LayoutIds.errorModalContent

    override val topLeftLabelString get() = errorData.topLeftLabelText.orEmpty()

    private fun bind(view: View) = with(view) {
        draggable = errorData.draggable
        dismissable = errorData.cancelable

        val imageUrl = errorData.imageUrl
        val imageResId = errorData.imageResId

        // A resource id takes precedence, so when both are set the URL is ignored; when neither is
        // set, the icon view is hidden.
        if (imageResId != null) {
            findViewById<ImageView>(ResourceIds.icon)
                    .setImageResource(imageResId)
        } else {
            when {
                imageUrl != null -> when {
                    Patterns.WEB_URL.matcher(imageUrl).matches() -> {
                        Glide.with(view)
                                .load(errorData.imageUrl)
                                .into(findViewById<ImageView>(ResourceIds.icon))
                    }
                    // A URL that does not match Patterns.WEB_URL is never handed to Glide; the
                    // view model reports it and the icon view is left as inflated.
                    errorData.imageUrl != null -> viewModel.onImageURLInvalid(imageUrl)
                    else -> Unit
                }
                else -> findViewById<ImageView>(ResourceIds.icon).gone()
            }
        }

        findViewById<TextView>(ResourceIds.title).text = errorData.title

        findViewById<TextView>(ResourceIds.message).text = errorData.message

        errorData.primaryButtonText?.let {
            findViewById<ActionButtonsView>(ResourceIds.actionButtons).setPrimaryButtonText(it)
        }

        errorData.secondaryButtonText?.let {
            findViewById<ActionButtonsView>(ResourceIds.actionButtons).setSecondaryButtonText(it)
        }

        // Runs after both labels are set; a label that is null in errorData leaves the view's
        // existing text untouched.
        findViewById<ActionButtonsView>(ResourceIds.actionButtons).refreshUI()
    }

    private fun clickListeners(view: View) = with(view) {
        findViewById<ActionButtonsView>(ResourceIds.actionButtons).setOnPrimaryButtonClick {
            // The modal is closed before the callback runs, either by popping the parent manager's
            // back stack or by dismissing, as chosen by isInChildFragmentManager.
            if (errorData.isInChildFragmentManager) {
                this@ErrorModalFragment.pop()
            } else {
                this@ErrorModalFragment.dismiss()
            }
            errorModalCallback?.onPrimaryButtonClicked()
        }
        findViewById<ActionButtonsView>(ResourceIds.actionButtons).setOnSecondaryButtonClick {
            if (errorData.isInChildFragmentManager) {
                this@ErrorModalFragment.pop()
            } else {
                this@ErrorModalFragment.dismiss()
            }
            errorModalCallback?.onSecondaryButtonClicked()
        }
    }

    /**
     * Content is bound and listeners are attached before onContentSetupFinished is told the
     * content is ready.
     */
    private fun setup(view: View) {
        bind(view)
        clickListeners(view)
        onContentSetupFinished(view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val directParent = parentFragment
        val previousFragment = activity?.supportFragmentManager?.getPreviousFragment()
        // Glide's SupportRequestManagerFragment entries are filtered out first, and the
        // second-to-last remaining fragment is used only if it is a NavHostFragment.
        val navHostFragment = activity
            ?.supportFragmentManager
            ?.fragments
            ?.filterNot { it is SupportRequestManagerFragment }
            ?.secondLastOrNull() as? NavHostFragment
        val navSubFragment = navHostFragment?.childFragmentManager?.fragments?.firstOrNull()

        // The first match wins, checked in this order: parent fragment, previous fragment, the
        // NavHostFragment's first child, then the activity context. If none matches, the callback
        // stays null and the buttons only close the modal.
        when {
            directParent is ErrorModalCallback -> errorModalCallback = directParent
            previousFragment is ErrorModalCallback -> errorModalCallback = previousFragment
            navSubFragment is ErrorModalCallback -> errorModalCallback = navSubFragment
            context is ErrorModalCallback -> errorModalCallback = context
        }
    }

    override fun onDetach() {
        super.onDetach()

        errorModalCallback = null
    }

    /**
     * The host is notified after the base class has handled the dismissal.
     */
    override fun onDismissed() {
        super.onDismissed()
        errorModalCallback?.onErrorModalDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setup(view)

        // The top-left label view may be absent, in which case ?. skips attaching the listener.
        this.view!!.findViewById<TextView>(ResourceIds.topLeftLabel)?.apply {
            setOnClickListener { errorModalCallback?.onTopLeftLabelButtonClicked() }
        }
    }

    /**
     * Used instead of dismiss when the modal lives in a parent's child fragment manager; it
     * removes the top back stack entry.
     */
    private fun pop() {
        parentFragmentManager.popBackStack()
    }
}
