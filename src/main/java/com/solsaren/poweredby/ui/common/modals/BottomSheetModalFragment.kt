/*
 * Builds a bottom-sheet modal from a shared shell layout, then inflates the subclass's content
 * layout into the shell's modal_content container once the view exists. When the dialog is shown,
 * a show listener takes the sheet's BottomSheetBehavior, applies the draggable flag, skips the
 * collapsed state, and can add a top-left label or icon that dismisses the sheet. isDraggable and
 * isDismissible switch dragging, outside-touch cancelling, cancelability and the dismiss icon.
 * While isDismissible is false, dismiss calls do nothing. A listener is taken from the parent
 * fragment or the host on attach, told the modal's class name on dismiss, and cleared on detach.
 */
package com.solsaren.poweredby.ui.common.modals

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.getDp
import com.solsaren.poweredby.ui.common.extensions.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sheet.SheetViewIds

abstract class BottomSheetModalFragment : BottomSheetDialogFragment() {

    companion object {

        /**
         * Sentinel for "no icon", compared with topLeftIconRes in the show listener.
         */
        private const val NO_TOP_LEFT_ICON = -1
    }

    /**
     * Stays null until the dialog's show listener runs, so changes to isDraggable made before that
     * only update the field, which the listener later copies.
     */
    protected var behavior: BottomSheetBehavior<FrameLayout>? = null

    private var modalListener: BottomSheetModalFragmentListener? = null

    /**
     * Subclasses return a drawable resource here to get a top-left icon; a non-empty
     * topLeftLabelString wins over it.
     */
    open val topLeftIconRes: Int
        get() = NO_TOP_LEFT_ICON

    open val topLeftLabelString: String
        get() = ""

    /**
     * The setter reads view, so it must only be assigned once the fragment's view exists; true
     * enables dragging, outside-touch cancelling and the dismiss icon, false turns all three off.
     */
    var isDraggable: Boolean = true
        set(value) {
            field = value
            if (value) {
                behavior?.isDraggable = true
                dialog?.setCanceledOnTouchOutside(true)
                view!!.findViewById<ImageView>(R.id.dismiss_icon)?.visible()
            } else {
                behavior?.isDraggable = false
                dialog?.setCanceledOnTouchOutside(false)
                view!!.findViewById<ImageView>(R.id.dismiss_icon)?.gone()
            }
        }

    /**
     * Also gates dismiss() and dismissAllowingStateLoss(); both this setter and isDraggable's
     * toggle the same dismiss icon, so whichever is assigned last decides its visibility.
     */
    var isDismissible: Boolean = true
        set(value) {
            field = value
            if (value) {
                this.setCancelable(true)
                view!!.findViewById<ImageView>(R.id.dismiss_icon)?.visible()
            } else {
                this.setCancelable(false)
                view!!.findViewById<ImageView>(R.id.dismiss_icon)?.gone()
            }
        }

    /**
     * Inflated into the shell's modal_content container by onViewCreated.
     */
    @LayoutRes abstract fun getContentLayout(): Int

    /**
     * Returns only the shared shell; the subclass content is added in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.bottom_sheet_modal, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment is checked first, so a nested modal reports to it even when the host
        // context also implements the listener.
        if (parentFragment is BottomSheetModalFragmentListener) {
            modalListener = parentFragment as BottomSheetModalFragmentListener
        } else if (context is BottomSheetModalFragmentListener) {
            modalListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetModalFragmentStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Outside-touch cancelling starts out matching the current isDraggable value.
        mDialog.setCanceledOnTouchOutside(isDraggable)

        // The sheet, container and coordinator are looked up here, after the dialog is shown,
        // rather than at creation.
        mDialog.setOnShowListener { dialogInterface ->
            (dialogInterface as? BottomSheetDialog)?.let { bottomSheetDialog ->
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(SheetViewIds.bottom_sheet)
                behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior?.run {
                    this.isDraggable = this@BottomSheetModalFragment.isDraggable
                    // Dragging the sheet down hides it instead of leaving it collapsed.
                    this.skipCollapsed = true

                    // With an empty label and NO_TOP_LEFT_ICON, nothing is inflated and the
                    // coordinator margin is left alone.
                    if (topLeftLabelString.isNotEmpty() || topLeftIconRes != NO_TOP_LEFT_ICON) {
                        val layoutView =
                            bottomSheetDialog.findViewById<FrameLayout>(SheetViewIds.top_left_container)
                        View.inflate(requireContext(), R.layout.top_left_buttons, layoutView)

                        // A label takes precedence over an icon in the top-left corner
                        if (topLeftLabelString.isNotEmpty()) {
                            layoutView?.findViewById<TextView>(R.id.top_left_label)?.apply {
                                this.setOnClickListener { dismiss() }
                                this.text = topLeftLabelString
                            }
                        } else if (topLeftIconRes != NO_TOP_LEFT_ICON && layoutView != null) {
                            layoutView.findViewById<ImageView>(R.id.top_left_icon)?.apply {
                                this.setOnClickListener { dismiss() }
                                this.setImageResource(topLeftIconRes)
                            }
                        }
                        (bottomSheetDialog.findViewById<CoordinatorLayout>(SheetViewIds.coordinator)?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            // Adds top margin to the coordinator so there is room for the top-left
                            // control.
                            this.topMargin = 80.getDp()
                        }
                    }
                }
            }
        }
        return mDialog
    }

    override fun onDetach() {
        super.onDetach()
        modalListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reports the subclass's simple class name, so a subclass named ErrorModal would send
        // "ErrorModal".
        val nameOfThisModal = this::class.java.simpleName
        modalListener?.onDismissed(nameOfThisModal)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        View.inflate(
            requireContext(),
            getContentLayout(),
            this.view!!.findViewById<FrameLayout>(R.id.modal_content)
        )
    }

    override fun dismiss() {
        // When not dismissible, the call returns without closing the sheet, including the top-left
        // control's dismiss() calls.
        if (isDismissible) {
            super.dismiss()
        }
    }

    override fun dismissAllowingStateLoss() {
        if (isDismissible) {
            super.dismissAllowingStateLoss()
        }
    }

    interface BottomSheetModalFragmentListener {
        fun onDismissed(modalName: String)
    }
}
