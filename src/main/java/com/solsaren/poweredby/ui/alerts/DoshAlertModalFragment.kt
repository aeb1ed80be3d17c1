/*
 * Shows a configurable alert modal and reports its button clicks and dismissal. The Builder
 * collects image, texts, button handlers and dismiss settings, packs the display settings into an
 * AlertModalData stored under the arguments bundle, and then either hands a built fragment to an
 * activity acting as DoshModalFragmentLauncher or navigates to Destination.AlertModal. When the
 * view is created, the fragment reads that data back from its arguments and configures the image,
 * texts and ActionButtonsView. Each click or dismissal first goes to a lambda copied in by
 * Builder.build(), and only when that lambda is null to the AlertModalCallback found in onAttach.
 */
package com.solsaren.poweredby.ui.alerts

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.common.ActionButtonsView
import com.solsaren.poweredby.ui.common.ModalConstraintLayout
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.modals.ModalFragment
import dosh.core.extensions.secondLastOrNull

/**
 * Open so that subclasses can override the click hooks, with Builder.createDialog supplying the
 * subclass instance.
 */
internal open class DoshAlertModalFragment(): ModalFragment() {
    /**
     * Receives alert events whenever no lambda was set for that event on the fragment.
     */
    interface AlertModalCallback {
        fun onAlertDismissed()
        fun onAlertPrimaryButtonClicked()
        fun onAlertSecondaryButtonClicked()
        fun onAlertTertiaryButtonClicked()
    }

    /**
     * Found in onAttach and cleared in onDetach, so it is only non-null while the fragment is
     * attached.
     */
    private var alertModalCallback: AlertModalCallback? = null

    /**
     * These four lambdas are assigned only by Builder.build() and are never put into the arguments
     * bundle, so an instance created from its arguments alone, as on the navigation path, carries
     * none of them.
     */
    private var onPrimaryButtonClick: (() -> Unit)? = null
    private var onSecondaryButtonClick: (() -> Unit)? = null
    private var onTertiaryButtonButtonClick: (() -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val fragments = parentFragmentManager.fragments

        // The fragment that secondLastOrNull picks from the parent manager's list is checked
        // before the host activity; if neither implements AlertModalCallback, events without a
        // lambda reach no one.
        val parentFragment = fragments.secondLastOrNull()

        if (parentFragment is AlertModalCallback) {
            alertModalCallback = parentFragment
        } else if (context is AlertModalCallback) {
            alertModalCallback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, events that have no lambda are dropped instead of reaching the old parent
        // or activity.
        alertModalCallback = null
    }

    override fun onDismissed() {
        super.onDismissed()

        // invoke() returns Unit, which is non-null, so the elvis branch runs only when no lambda
        // was set; the lambda and the callback never both fire.
        onDismissCallback?.invoke()
            ?: alertModalCallback?.onAlertDismissed()
    }

    /**
     *  When set, the bottom margin of the modal container is extended by the
     *  bottom system window inset.
     */
    private var addSystemBarInsets = false
    /**
     * Does nothing unless the alert data asked for system insets; otherwise it adds the bottom
     * system window inset to the modal layout's bottom margin, e.g. a 16px margin with a 48px
     * inset becomes 64px.
     */
    override fun onInsetsSet(view: View) {
        if (addSystemBarInsets) {
            view.findViewById<ModalConstraintLayout>(ResourceIds.modalLayout)?.run {
                // Layout params that are not MarginLayoutParams are left untouched.
                when (val lp = layoutParams) {
                    is ViewGroup.MarginLayoutParams -> {
                        insetsHelper.lastInsets?.let {
                            lp.bottomMargin += WindowInsetsCompat.toWindowInsetsCompat(it).systemWindowInsetBottom
                        }

                        // Reassigning the params is what makes the view pick up the changed margin
                        // on its next layout.
                        layoutParams = lp
                    }
                }
            }
        }
    }

    override val contentLayout: Int get() {
        return LayoutIds.alertModal
    }

    /**
     * Dismisses first and then dispatches; an override that does not call super replaces both
     * steps. The secondary and tertiary hooks below follow the same order.
     */
    protected open fun onPrimaryButtonClick() {
        dismiss()

        onPrimaryButtonClick?.invoke() ?: alertModalCallback?.onAlertPrimaryButtonClicked()
    }

    protected open fun onSecondaryButtonClick() {
        dismiss()

        onSecondaryButtonClick?.invoke() ?: alertModalCallback?.onAlertSecondaryButtonClicked()
    }

    protected open fun onTertiaryButtonButtonClick() {
        dismiss()

        onTertiaryButtonButtonClick?.invoke() ?: alertModalCallback?.onAlertTertiaryButtonClicked()
    }

    /**
     * A null orientation leaves ActionButtonsView with whatever orientation it already has.
     */
    private fun initOrientation(alertModalData: AlertModalData) {
        alertModalData.orientation?.let {
            view?.findViewById<ActionButtonsView>(ResourceIds.actionButtons)?.setOrientation(it)
        }
    }

    /**
     * Precedence is hide flag, then a non-blank URL loaded with Glide, then the resource id.
     * Because the Builder defaults imageUrl to "" and imageRes to the placeholder drawable, an
     * alert built without an image still shows the placeholder unless hideImage() was called.
     */
    private fun initImage(alertModalData: AlertModalData) {
        if (alertModalData.shouldHideImage) {
            view?.findViewById<ImageView>(ResourceIds.image)?.gone()
        } else {
            if (alertModalData.imageUrl.isNullOrBlank().not()) {
                view?.findViewById<ImageView>(ResourceIds.image)?.let {
                    Glide.with(it)
                        .load(alertModalData.imageUrl)
                        .into(it)
                }
            } else {
                alertModalData.imageResId?.let {
                    view?.findViewById<ImageView>(ResourceIds.image)?.setImageResource(it)
                }
            }
        }
    }

    /**
     * Only a non-blank title is set and made visible; otherwise the view keeps the visibility it
     * has in the layout. initMessage treats the message the same way.
     */
    private fun initTitle(alertModalData: AlertModalData) {
        if (alertModalData.title.isNullOrBlank().not()) {
            view?.findViewById<TextView>(ResourceIds.title)?.let {
                it.text = alertModalData.title
            }

            view?.findViewById<TextView>(ResourceIds.title)?.visible()
        }
    }

    private fun initMessage(alertModalData: AlertModalData) {
        if (alertModalData.message.isNullOrBlank().not()) {
            view?.findViewById<TextView>(ResourceIds.message)?.let {
                it.text = alertModalData.message
            }

            view?.findViewById<TextView>(ResourceIds.message)?.visible()
        }
    }

    /**
     * Applied even when the message is blank and stays hidden.
     */
    private fun initMessageGravity(alertModalData: AlertModalData) {
        view?.findViewById<TextView>(ResourceIds.message)?.let {
            it.gravity = alertModalData.messageGravity
        }
    }

    /**
     * A blank label skips both the text and the click listener, so that button never calls
     * onPrimaryButtonClick. The other two buttons behave the same way.
     */
    private fun initPrimaryButton(alertModalData: AlertModalData) {
        if (alertModalData.primaryButtonText.isNullOrBlank().not()) {
            val text = alertModalData.primaryButtonText

            view?.findViewById<ActionButtonsView>(ResourceIds.actionButtons)?.run {
                setPrimaryButtonText(text)

                setOnPrimaryButtonClick {
                    onPrimaryButtonClick()
                }
            }
        }
    }

    private fun initSecondaryButton(alertModalData: AlertModalData) {
        if (!alertModalData.secondaryButtonText.isNullOrBlank()) {
            val text = alertModalData.secondaryButtonText
            view?.findViewById<ActionButtonsView>(ResourceIds.actionButtons)?.run {
                setSecondaryButtonText(text)

                setOnSecondaryButtonClick {
                    onSecondaryButtonClick()
                }
            }
        }
    }

    private fun initTertiaryButton(alertModalData: AlertModalData) {
        if (!alertModalData.tertiaryButtonText.isNullOrBlank()) {
            val text = alertModalData.tertiaryButtonText
            view?.findViewById<ActionButtonsView>(ResourceIds.actionButtons)?.run {
                setTertiaryButtonText(text)

                setOnTertiaryButtonClick {
                    onTertiaryButtonButtonClick()
                }
            }
        }
    }

    /**
     * Without arguments the modal dismisses itself and returns before onContentSetupFinished, so
     * setup is never reported as finished.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments == null) {
            dismiss()
            return
        }

        arguments?.let {
            val alertModalData = DoshAlertModalFragmentArgs.fromBundle(it).alertModalData

            addSystemBarInsets = alertModalData.addSystemInsets
            // This overwrites the dismissable value that build() already set; both come from the
            // same Builder dismissibleType.value, so they agree for alerts made by the Builder.
            dismissable = alertModalData.dismissible
            dismissibleType = alertModalData.dismissibleType
            initOrientation(alertModalData)
            initImage(alertModalData)
            initTitle(alertModalData)
            initMessage(alertModalData)
            initMessageGravity(alertModalData)
            initPrimaryButton(alertModalData)
            initSecondaryButton(alertModalData)
            initTertiaryButton(alertModalData)
            shouldPopWhenDismissed = alertModalData.shouldPopWhenDismissed

            // Called after all three buttons and the orientation are configured, so the view
            // redraws once with the final settings.
            view.findViewById<ActionButtonsView>(ResourceIds.actionButtons)?.refreshUI()
        }

        onContentSetupFinished(view)

    }

    private var dismissibleType: AlertDismissibleType = AlertDismissibleType.Dismissible

    /**
     * Each case is a stateless singleton: writeToParcel writes nothing and each CREATOR returns
     * the same object, so unparceling gives back the identical instance. value is the Boolean
     * passed on as the dismissible flag.
     */
    internal sealed class AlertDismissibleType( val value: Boolean): Parcelable {
        object NotDismissible: AlertDismissibleType(false), Parcelable {
            @JvmField val CREATOR = creator { NotDismissible }
        }
        object Dismissible: AlertDismissibleType(true), Parcelable {
            @JvmField val CREATOR = creator { Dismissible }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit

        companion object {
            /**
             * Builds a Creator that ignores the parcel contents and returns the given instance,
             * with newArray giving a null-filled array of the requested size.
             */
            private inline fun <reified T : AlertDismissibleType> creator(crossinline instance: () -> T) = object : Parcelable.Creator<T> {
                override fun createFromParcel(source: Parcel): T = instance()
                override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Each setter stores one field and returns this for chaining; unset fields keep the defaults
     * declared below.
     */
    open class Builder {
        /**
         * Also sets dismissibleType, which is the only one of the two values that build() and
         * alertModalData read; a later setDismissibleType call overrides it.
         */
        fun setIsDismissible(isDismissible: Boolean): Builder {
            this.isDismissible = isDismissible

            dismissibleType = if (isDismissible) {
                AlertDismissibleType.Dismissible
            } else {
                AlertDismissibleType.NotDismissible
            }

            return this
        }

        /**
         * With a null handler, a primary click falls back to the fragment's AlertModalCallback.
         */
        fun setPrimaryButton(text: String, onPrimaryButtonClick: (() -> Unit)? = null): Builder {
            this.primaryButtonText = text
            this.onPrimaryButtonClick = onPrimaryButtonClick

            return this
        }

        fun setSecondaryButton(text: String, onSecondaryButtonClick: (() -> Unit)? = null): Builder {
            this.secondaryButtonText = text
            this.onSecondaryButtonClick = onSecondaryButtonClick

            return this
        }

        fun setTertiaryButton(text: String, onTertiaryButtonClick: (() -> Unit)? = null): Builder {
            this.tertiaryButtonText = text
            this.onTertiaryButtonClick = onTertiaryButtonClick

            return this
        }

        /**
         * forceShowingWithVoyage skips the launcher check; otherwise a DoshModalFragmentLauncher
         * activity receives build(), and any other activity falls back to navigation. The returned
         * callback reads the Builder's handler fields when it is called, so setters called after
         * show() change what it invokes.
         */
        fun show(activity: FragmentActivity, forceShowingWithVoyage: Boolean = false): AlertModalCallback {
            val callback = object : AlertModalCallback {
                override fun onAlertPrimaryButtonClicked() {
                    onPrimaryButtonClick?.invoke()
                }

                override fun onAlertSecondaryButtonClicked() {
                    onSecondaryButtonClick?.invoke()
                }

                override fun onAlertTertiaryButtonClicked() {
                    onTertiaryButtonClick?.invoke()
                }

                override fun onAlertDismissed() {
                    onDismissCallback?.invoke()
                }
            }

            if (forceShowingWithVoyage) {
                showWithVoyage()
            } else {
                val dialogLauncher = activity as? DoshModalFragmentLauncher

                if (dialogLauncher != null) {
                    dialogLauncher.show(build())
                } else {
                    showWithVoyage()
                }
            }

            return callback
        }

        /**
         * Override this to make build() produce a subclass.
         */
        protected open fun createDialog(): DoshAlertModalFragment {
            return DoshAlertModalFragment()
        }

        /**
         * Besides the arguments, this copies the handlers, dismiss callback, inset flag and
         * dismissable straight onto the instance, and these are the fields that only this path
         * supplies.
         */
        protected open fun build(): DoshAlertModalFragment {
                val alertModal = createDialog()
                alertModal.arguments = createArguments()
                alertModal.onPrimaryButtonClick = this.onPrimaryButtonClick
                alertModal.onSecondaryButtonClick = this.onSecondaryButtonClick
                alertModal.onTertiaryButtonButtonClick = this.onTertiaryButtonClick
                alertModal.dismissable = dismissibleType.value
                alertModal.onDismissCallback = onDismissCallback
                alertModal.addSystemBarInsets = addSystemBarInsets
                return alertModal
        }
        protected open fun createArguments(): Bundle {
            return Bundle().apply {
                putParcelable(ARG_ALERT_MODAL_DATA, alertModalData)
            }
        }
        /**
         * Builds a new AlertModalData on each read, so it always reflects the Builder's current
         * fields.
         */
        protected val alertModalData: AlertModalData
            get() {
                return AlertModalData(
                    imageUrl = imageUrl,
                    imageResId = imageRes,
                    shouldHideImage = shouldHideImage,
                    title = title,
                    message = message,
                    messageGravity = gravity,
                    primaryButtonText = primaryButtonText,
                    secondaryButtonText = secondaryButtonText,
                    tertiaryButtonText = tertiaryButtonText,
                    dismissible = dismissibleType.value,
                    dismissibleType = dismissibleType,
                    addSystemInsets = addSystemBarInsets,
                    orientation = orientation,
                    shouldPopWhenDismissed = shouldPopWhenDismissed
                )
            }

        private var shouldHideImage = false
        private var orientation: ActionButtonsView.Orientation? = null

        fun hideImage(): Builder {
            shouldHideImage = true

            return this
        }

        private var imageUrl = ""
        fun setImageUrl(imageUrl: String): Builder {
            this.imageUrl = imageUrl

            return this
        }

        /**
         * Shown by default unless hideImage() is called or a non-blank image URL is set.
         */
        private var imageRes: Int = DrawableIds.placeholderImage
        fun setImageRes(imageRes: Int): Builder {
            this.imageRes = imageRes

            return this
        }

        private var title = ""
        fun setTitle(title: String): Builder {
            this.title = title

            return this
        }

        private var message = ""
        fun setMessage(message: String): Builder {
            this.message = message

            return this
        }

        /**
         * Used as the message TextView gravity; START unless changed.
         */
        private var gravity = Gravity.START
        fun setMessageGravity(gravity: Int): Builder {
            this.gravity = gravity

            return this
        }

        private var primaryButtonText = ""
        private var secondaryButtonText = ""
        private var tertiaryButtonText = ""
        private var onPrimaryButtonClick: (() -> Unit)? = null
        private var onSecondaryButtonClick: (() -> Unit)? = null
        private var onTertiaryButtonClick: (() -> Unit)? = null
        private var isDismissible = true
        /**
         * Passed to the fragment's shouldPopWhenDismissed setting, which is on by default.
         */
        private var shouldPopWhenDismissed = true

        /**
         * Set only through setDismissListener; build() copies it to the fragment, where it takes
         * priority over onAlertDismissed.
         */
        private var onDismissCallback: (() -> Unit)? = null

        private var addSystemBarInsets = false

        fun setAddSystemBarInsets(addSystemBarInsets: Boolean): Builder {
            this.addSystemBarInsets = addSystemBarInsets

            return this
        }

        fun setDismissListener(onDismissCallback: () -> Unit): Builder {
            this.onDismissCallback = onDismissCallback

            return this
        }

        private var dismissibleType: AlertDismissibleType = AlertDismissibleType.Dismissible

        fun setDismissibleType(type: AlertDismissibleType): Builder {
            this.dismissibleType = type

            return this
        }

        fun setOrientation(orientation: ActionButtonsView.Orientation): Builder {
            this.orientation = orientation

            return this
        }

        fun setShouldPopWhenDismissed(shouldPop: Boolean): Builder {
            this.shouldPopWhenDismissed = shouldPop

            return this
        }
        /**
         * Sends only alertModalData, without any lambdas, and does nothing when
         * NavigationManager.instance is null.
         */
        protected open fun showWithVoyage() {
            NavigationManager.instance?.navigate(Destination.AlertModal(alertModalData))
        }
    }

    internal companion object {
        const val TAG = "DoshAlertModalFragment"

        /**
         * The bundle key under which createArguments stores the alert data.
         */
        private const val ARG_ALERT_MODAL_DATA = "alertModalData"
    }
}
