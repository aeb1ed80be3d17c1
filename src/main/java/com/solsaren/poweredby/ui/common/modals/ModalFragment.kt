/*
 * A base fragment for sheet-style modals that slide up from the bottom. onCreateView inflates a
 * shared shell layout. onViewCreated then inflates the subclass's content, plus an optional top
 * layout and floating layout, into that shell, wires the draggable scroll view's slide and
 * movement callbacks to this fragment, and applies window insets. Subclasses call
 * onContentSetupFinished when their content is ready; it waits for the first pre-draw pass,
 * optionally caps the sheet height, and slides the sheet in. Dismissal goes through the activity's
 * back press, and on exit a Visibility return transition fades the surrounding views while sliding
 * the sheet out.
 */
package com.solsaren.poweredby.ui.common.modals

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.transition.TransitionValues
import androidx.transition.Visibility

import com.solsaren.poweredby.R
import com.solsaren.poweredby.core.nav.NavTag
import com.solsaren.poweredby.ui.common.DraggableScrollView
import com.solsaren.poweredby.ui.common.ModalConstraintLayout
import com.solsaren.poweredby.ui.common.extensions.getDp
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.utils.FragmentKeyboardHelper
import com.solsaren.poweredby.ui.utils.PendingTaskManager
import com.solsaren.poweredby.ui.utils.WindowInsetsHelper

import dosh.core.utils.noOp

import kotlin.math.min

internal abstract class ModalFragment : Fragment(), NavTag, DraggableScrollView.SlideListener,
    DraggableScrollView.MovementListener {

    /**
     * The -1 sentinels mean the subclass supplies no layout; they match the defaults of topLayout
     * and floatingLayout.
     */
    companion object {
        private const val NO_TOP_LAYOUT = -1
        private const val NO_FLOATING_LAYOUT = -1
        private const val ANIMATION_DURATION = 300L
    }

    /**
     * View.inflate with a non-null root returns that root, so this holds floatingContainer itself
     * rather than the inflated child; it stays null unless hasFloatingLayout.
     */
    private var floatingLayoutView: View? = null
    private var fragmentKeyboardHelper: FragmentKeyboardHelper? = null

    /**
     * When true, onContentSetupFinished limits the sheet height to the space left below the top
     * view or nav bar.
     */
    protected open var constrainedHeight: Boolean = false

    /**
     * The setter only reaches views that exist, so values set before onViewCreated are just stored
     * and re-applied there. The drag handle shows only when both dismissable and draggable are
     * true.
     */
    var dismissable: Boolean = true
        set(value) {
            field = value

            if (value) {
                if (draggable) {
                    view?.findViewById<ImageView?>(R.id.dragHandle)?.visible()
                }
                view?.findViewById<View?>(R.id.blurView)?.setOnClickListener {
                    dismiss()
                }
                view?.findViewById<DraggableScrollView?>(R.id.slidableLayout)
                    ?.setDraggable(draggable)
            } else {
                view?.findViewById<ImageView?>(R.id.dragHandle)?.gone()
                view?.findViewById<View?>(R.id.blurView)?.setOnClickListener(null)
                view?.findViewById<DraggableScrollView?>(R.id.slidableLayout)
                    ?.setDraggable(false)
            }
        }

    /**
     * Turning this on enables dragging only while dismissable is also true; turning it off always
     * hides the handle and stops dragging.
     */
    var draggable: Boolean = true
        set(value) {
            field = value

            if (value) {
                if (dismissable) {
                    view?.findViewById<ImageView?>(R.id.dragHandle)?.visible()
                    view?.findViewById<DraggableScrollView?>(R.id.slidableLayout)
                        ?.setDraggable(true)
                }
            } else {
                view?.findViewById<ImageView?>(R.id.dragHandle)?.gone()
                view?.findViewById<DraggableScrollView?>(R.id.slidableLayout)
                    ?.setDraggable(false)
            }
        }

    /**
     * When false, onBackPressed always reports the back press as consumed, even after running
     * onDismissed.
     */
    protected var shouldPopWhenDismissed = true

    protected val insetsHelper: WindowInsetsHelper by lazy {
        WindowInsetsHelper()
    }

    /**
     * Lazy, so topLayout is read once; an override that changes its value later is not seen here.
     */
    private val hasTopLayout: Boolean by lazy { topLayout != NO_TOP_LAYOUT }
    private val hasFloatingLayout by lazy { floatingLayout != NO_FLOATING_LAYOUT }
    protected val pendingTaskManager: PendingTaskManager by lazy { PendingTaskManager() }

    protected open val constraintSet = ConstraintSet()

    /**
     * Used as the height reserved above the sheet when a top layout exists, in
     * calculateMaxAvailableHeightForContent.
     */
    protected open val topLayoutMinHeight
        get() = getDp(200)

    abstract val contentLayout: Int
    open val topLayout: Int
        get() = -1
    open val floatingLayout: Int
        get() = -1
    /**
     * An empty label together with an icon of -1 hides the whole nav bar in onViewCreated.
     */
    open val topLeftLabelString: String
        get() = ""
    open val topLeftIconRes: Int
        get() = -1

    /**
     * Reads false until onViewCreated creates the keyboard helper.
     */
    val keyboardVisible: Boolean
        get() = fragmentKeyboardHelper?.isKeyboardVisible ?: false

    open fun onDismissed() {
    }

    /**
     * Forcing dismissable to true first makes the resulting onBackPressed call run onDismissed and
     * let the pop go through, even for a modal that was locked.
     */
    open fun dismiss() {
        dismissable = true
        activity?.onBackPressed()
    }

    protected open fun onKeyboardVisibilityChanged(visible: Boolean, keyboardHeight: Int) {
    }

    /**
     * Returns true to consume the back press. For example, dismissable true with
     * shouldPopWhenDismissed true gives false, so the pop proceeds; dismissable false gives true,
     * so the modal stays and onDismissed is skipped.
     */
    open fun onBackPressed(): Boolean {
        if (dismissable) {
            onDismissed()
        }

        return when {
            !shouldPopWhenDismissed -> true
            else -> !dismissable
        }
    }

    override fun onSlideInFinished() {
    }

    /**
     * Fires when the user drags the sheet fully out, which is treated the same as an explicit
     * dismiss.
     */
    override fun onSlideOutFinished() {
        dismiss()
    }

    protected open fun onInsetsSet(view: View) = noOp()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentKeyboardHelper = FragmentKeyboardHelper(this) { isOpen, keyboardHeight ->
            onKeyboardVisibilityChanged(isOpen, keyboardHeight)
        }
        // The content is inflated into the shell's contentContainer; with a non-null root,
        // View.inflate attaches the new views immediately.
        View.inflate(
            requireContext(),
            contentLayout,
            requireView().findViewById<LinearLayout>(R.id.contentContainer)
        )

        if (hasTopLayout) {
            View.inflate(
                requireContext(),
                topLayout,
                requireView().findViewById<FrameLayout>(R.id.topContainer)
            )
        }

        if (hasFloatingLayout) {
            floatingLayoutView = View.inflate(
                requireContext(),
                floatingLayout,
                requireView().findViewById<ConstraintLayout>(R.id.floatingContainer)
            )
        }

        view.findViewById<DraggableScrollView?>(R.id.slidableLayout)?.apply {
            setDirection(DraggableScrollView.Direction.DOWN)
            setSlideListener(this@ModalFragment)
            setMovementListener(this@ModalFragment)
        }

        // These self-assignments re-run the setters now that the view exists, so the drag handle,
        // the blur click listener and the dragging state match the stored flags.
        dismissable = dismissable
        draggable = draggable

        // The nav bar is hidden only when neither a label nor an icon is given; the icon is set
        // only when it is not -1.
        if (topLeftLabelString.isBlank() && topLeftIconRes == -1) {
            requireView().findViewById<FrameLayout>(R.id.navBarLayout).gone()
        } else {
            requireView().findViewById<TextView>(R.id.topLeftLabel).text =
                topLeftLabelString
            if (topLeftIconRes != -1) {
                requireView().findViewById<ImageView>(R.id.topLeftIcon)
                    .setImageResource(topLeftIconRes)
            }
        }

        // Insets are applied with the nav bar as the top view; subclasses get the onInsetsSet hook
        // once the helper reports them.
        insetsHelper.run {
            setTopViewForInsets(view.findViewById(R.id.navBarLayout))
            setListener(object : WindowInsetsHelper.InsetsSetListener {
                override fun onInsetsSet(view: View) {
                    this@ModalFragment.onInsetsSet(view)
                }
            })
            handleInsets(view, false)
        }
    }

    /**
     * Final, so every modal is built on the same shell layout that the rest of this class looks up
     * by id.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.modal_fragment, container, false).apply {
            findViewById<DraggableScrollView>(R.id.slidableLayout).setTopCornerClipRadius(
                context.resources.getDimension(
                    R.dimen.topCornerClipRadius
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Used when the fragment leaves, so the exit animation comes from ModalReturnTransition.
        returnTransition = ModalReturnTransition()
    }

    /**
     * Must be called by the subclass after it fills its content; without this call the sheet is
     * never slid in.
     */
    open fun onContentSetupFinished(view: View) {
        val slidableView = requireView().findViewById<DraggableScrollView>(R.id.slidableLayout)

        // Once the slidable layout is measured, optionally cap its height and slide it in.
        val onPreDrawListener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed first so the measure-dependent work runs only once, on the first frame
                // after layout.
                slidableView.viewTreeObserver.removeOnPreDrawListener(this)
                val width = slidableView.width
                val height = slidableView.height

                if (constrainedHeight) {
                    requireView().findViewById<DraggableScrollView>(R.id.slidableLayout)
                        .apply {
                            (layoutParams as ConstraintLayout.LayoutParams).constrainedHeight = true
                        }

                    // The cap is the smaller of the measured height and the free space. For
                    // example, a sheet measured at 1500 px with 1200 px free is capped at 1200,
                    // while an 800 px sheet keeps 800.
                    updateMaxHeightConstraints(
                        view,
                        min(height, calculateMaxAvailableHeightForContent())
                    )
                }

                openContentModal()

                // Returning true lets the current frame draw instead of cancelling it.
                return true
            }
        }

        slidableView.viewTreeObserver.addOnPreDrawListener(
            onPreDrawListener
        )

        // The same listener and view are also handed to pendingTaskManager.
        pendingTaskManager.addPendingPreDrawListener(
            requireView().findViewById<DraggableScrollView>(
                R.id.slidableLayout
            ),
            onPreDrawListener
        )
    }

    /**
     * The slide-in animator is started and also handed to pendingTaskManager.
     */
    fun openContentModal() {
        val slideInAnimator =
            view?.findViewById<DraggableScrollView?>(R.id.slidableLayout)?.slideInAnimator()
        slideInAnimator?.duration = ANIMATION_DURATION
        slideInAnimator?.start()
        slideInAnimator?.let { pendingTaskManager.addPendingAnimator(it) }

        // Subclasses can return false from fadeInFloatingLayout to show the floating layout
        // without the fade.
        if (hasFloatingLayout && fadeInFloatingLayout()) {
            floatingLayoutView?.alpha = 0f
            floatingLayoutView?.animate()
                ?.alpha(1f)
                ?.setDuration(ANIMATION_DURATION)
                ?.setInterpolator(androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                ?.start()
        }
    }

    /**
     * @return total height in px minus the top layout height (or the nav bar height when there is no top layout)
     */
    protected fun calculateMaxAvailableHeightForContent(): Int {
        // Returns 0 when there is no view. For example, a 2000 px container with a 150 px nav bar
        // and a 50 px top margin leaves 1800 px.
        return view?.let { container ->
            val topViewHeight = if (hasTopLayout) {
                topLayoutMinHeight
            } else {
                view?.findViewById<FrameLayout?>(R.id.navBarLayout)?.let {
                    it.height + (view?.findViewById<FrameLayout?>(
                        R.id.navBarLayout
                    )
                        ?.layoutParams as ViewGroup.MarginLayoutParams).topMargin
                }
            }

            container.height - (topViewHeight ?: 0)
        } ?: 0
    }

    /**
     * Cloning the current constraints before applying keeps every other constraint of modalLayout
     * and changes only the sheet's maximum height.
     */
    protected open fun updateMaxHeightConstraints(
        view: View,
        maxAvailableHeight: Int
    ) {
        constraintSet.clone(
            requireView().findViewById<ModalConstraintLayout>(R.id.modalLayout)
        )
        constraintSet.constrainMaxHeight(
            R.id.slidableLayout,
            maxAvailableHeight
        )
        constraintSet.applyTo(
            requireView().findViewById<ModalConstraintLayout>(R.id.modalLayout)
        )
    }

    /**
     * When super gives no animation but a resource is supplied, the animation is loaded from
     * nextAnim. If there is still none, onNoAnimation is called so subclasses get a signal either
     * way.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        var animation = super.onCreateAnimation(transit, enter, nextAnim)

        if (animation == null && nextAnim != 0) {
            animation = AnimationUtils.loadAnimation(activity, nextAnim)
        }

        animation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                this@ModalFragment.onAnimationStart(animation, enter)
            }

            override fun onAnimationEnd(animation: Animation?) {
                this@ModalFragment.onAnimationEnd(animation, enter)
            }

            override fun onAnimationRepeat(animation: Animation?) {
                this@ModalFragment.onAnimationRepeat(animation, enter)
            }
        }) ?: run {
            onNoAnimation(enter)
        }
        return animation
    }

    open fun onAnimationEnd(animation: Animation?, enter: Boolean) = noOp()
    open fun onAnimationRepeat(animation: Animation?, enter: Boolean) = noOp()
    open fun onAnimationStart(animation: Animation?, enter: Boolean) = noOp()
    open fun onNoAnimation(enter: Boolean) = noOp()

    /**
     * The action is dropped, not queued, when the fragment is not resumed.
     */
    protected fun whenResumed(action: () -> Unit) {
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            action()
        }
    }

    /**
     * percentage drives the alpha of the blur, the nav bar and, if present, the top container, so
     * they fade as the sheet is dragged.
     */
    override fun onMoved(percentage: Float) {
        view?.findViewById<View>(R.id.blurView)?.alpha = percentage
        requireView().findViewById<FrameLayout?>(R.id.navBarLayout)?.alpha =
            percentage

        if (hasTopLayout) {
            view?.findViewById<FrameLayout>(R.id.topContainer)?.alpha = percentage
        }
    }

    /**
     * Listeners are cleared before the view goes away, so the scroll view no longer calls back
     * into this fragment.
     */
    override fun onDestroyView() {
        view?.findViewById<DraggableScrollView?>(R.id.slidableLayout)?.apply {
            setSlideListener(null)
            setMovementListener(null)
        }
        super.onDestroyView()
    }

    open fun fadeInFloatingLayout(): Boolean = true

    /**
     * Runs only when views disappear, and only for modalLayout.
     */
    private class ModalReturnTransition : Visibility() {
        init {
            mode = Visibility.MODE_OUT
            addTarget(R.id.modalLayout)
        }

        override fun onDisappear(
            sceneRoot: ViewGroup?,
            view: View?,
            startValues: TransitionValues?,
            endValues: TransitionValues?
        ): Animator? {
            // The animators are built from the starting scene's view; without it, null is returned
            // and no exit animation plays.
            startValues?.view?.let { containerView ->
                return AnimatorSet().apply {
                    val animators = mutableListOf(
                        containerView.findViewById<View>(R.id.blurView)
                            .createAlphaReturnAnimator(),
                        containerView.findViewById<DraggableScrollView>(
                            R.id.slidableLayout
                        ).slideOutAnimator(),
                        containerView.findViewById<FrameLayout>(
                            R.id.navBarLayout
                        ).createAlphaReturnAnimator()
                    )

                    // A child count above zero means a top or floating layout was inflated, so
                    // that container fades as well.
                    if (containerView.findViewById<FrameLayout>(R.id.topContainer).childCount > 0) {
                        animators.add(
                            containerView.findViewById<FrameLayout>(R.id.topContainer)
                                .createAlphaReturnAnimator()
                        )
                    }

                    if (containerView.findViewById<ConstraintLayout>(R.id.floatingContainer).childCount > 0) {
                        animators.add(
                            containerView.findViewById<ConstraintLayout>(R.id.floatingContainer)
                                .createAlphaReturnAnimator()
                        )
                    }

                    playTogether(animators)
                    duration = ANIMATION_DURATION
                }
            }

            return null
        }

        private fun View.createAlphaReturnAnimator(): Animator {
            // The fade starts from the current alpha, so a sheet that was partly dragged fades on
            // from where it stopped.
            return ObjectAnimator.ofFloat(this, View.ALPHA, this.alpha, 0f)
        }
    }
}
