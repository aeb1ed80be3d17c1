/*
 * Shows an offer interstitial: a header with a back arrow, one or two logos, prefix and suffix
 * text, an optional acknowledge button, and either a list of rules or a terms text. The fragment
 * observes three LiveData streams from its view model: the UI model fills the views, the close
 * flag triggers a back press, and a destination value starts navigation and is then reported
 * handled. When rule content first arrives, the fragment builds and runs one sequential entrance
 * animation, and its end is reported to the view model. It also sets the status bar flags on
 * resume and pause, starting from the flags saved in onCreate.
 */
package com.solsaren.poweredby.ui.brand.interstitials

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.brand.BrandDetailsWebSiteHelper
import com.solsaren.poweredby.ui.common.DoshLogoImageView
import com.solsaren.poweredby.ui.common.NavigationBarLayout
import com.solsaren.poweredby.ui.common.extensions.getDp
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.extensions.withViews
import com.solsaren.poweredby.ui.common.logo.LogoImageLoader
import com.solsaren.poweredby.ui.utils.PendingTaskManager
import com.solsaren.poweredby.ui.utils.SpringInterpolator
import com.solsaren.poweredby.ui.utils.WindowInsetsHelper
import dosh.core.model.UrlAction

class OfferInterstitialFragment(
    private val factory: ViewModelProvider.Factory
) : Fragment(LayoutIds.offerInterstitial) {

    /**
     * Lazy, so the view model is first built from the injected factory when an observer or
     * lifecycle callback touches it.
     */
    private val viewModel by lazy { ViewModelProvider(this, factory)[OfferInterstitialViewModel::class.java] }

    /**
     * Set once by the first Rules content; while it is non-null, later Rules content refills the
     * rows but does not start another animation.
     */
    private var outAnimator: Animator? = null

    /**
     * Holds the entrance animator, and onDestroyView asks it to cancel pending tasks before the
     * view goes away.
     */
    private val pendingTaskManager = PendingTaskManager()

    /**
     * System UI flags of the activity's decor view as captured in onCreate; setupStatusBar adds to
     * these flags instead of overwriting them.
     */
    private var oldFlags: Int? = null

    /**
     * A null model is ignored. Button visibility is set before loadContent runs, because
     * createOutAnimator reads it to choose between the button slide-in and a plain delay.
     */
    private val uiModelObserver = Observer<OfferInterstitialUIModel?> { uiModel ->
        if (uiModel != null) {
            withViews {
                if (uiModel.displayBackArrow) {
                    requireView().findViewById<ImageView>(ResourceIds.backArrow).visible()
                } else {
                    requireView().findViewById<ImageView>(ResourceIds.backArrow).gone()
                }

                requireView().findViewById<TextView>(ResourceIds.headerTitle).text = uiModel.title

                // The constraint layout is set first, so that a missing right logo is hidden
                // before the logos are loaded.
                setupLogosLayout(uiModel)
                loadLogo(uiModel.leftLogo, requireView().findViewById(ResourceIds.leftLogo))
                loadLogo(uiModel.rightLogo, requireView().findViewById(ResourceIds.rightLogo))

                requireView().findViewById<TextView>(ResourceIds.prefixText).text = uiModel.prefix

                val suffix = uiModel.suffix
                if (suffix != null) {
                    requireView().findViewById<TextView>(ResourceIds.suffixText).visible()
                    requireView().findViewById<TextView>(ResourceIds.suffixText).text = suffix
                } else {
                    requireView().findViewById<TextView>(ResourceIds.suffixText).gone()
                }

                val buttonText = uiModel.buttonText
                if (buttonText != null) {
                    requireView().findViewById<Button>(ResourceIds.ackButton).visible()
                    requireView().findViewById<Button>(ResourceIds.ackButton).text = buttonText
                } else {
                    requireView().findViewById<Button>(ResourceIds.ackButton).gone()
                }

                loadContent(uiModel.content)
            }
        }
    }

    /**
     * Only a true value closes the screen; false and null do nothing.
     */
    private val closeObserver = Observer<Boolean?> { close ->
        if (close == true) {
            withViews {
                // Defer the back press to the view's message queue
                requireView().findViewById<ImageView>(ResourceIds.backArrow).post {
                    activity?.onBackPressed()
                }
            }
        }
    }

    /**
     * Ignored while the fragment is detached. Each branch calls onNavigationHandled only after
     * acting, and a null destination matches no branch, so nothing happens.
     */
    private val destinationObserver = Observer<InterstitialDestination?> { destination ->
        if (activity != null) {
            when (destination) {
                is InterstitialDestination.DeepLink -> {
                    NavigationManager.instance?.navigate(Destination.DeepLink(UrlAction(destination.deepLinkAction, null)))
                    viewModel.onNavigationHandled()
                }
                is InterstitialDestination.Web -> {
                    BrandDetailsWebSiteHelper.goToOfferDetailWebsite(activity, destination.url)
                    viewModel.onNavigationHandled()
                }
                is InterstitialDestination.Button -> {
                    destination.purchasePath.start(requireActivity())
                    viewModel.onNavigationHandled()
                }
            }
        }
    }

    /**
     * Only the end callback is used: it tells the view model the entrance sequence is over.
     */
    private val outAnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
            viewModel.onOutAnimationFinished()
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved before this fragment changes the flags in onResume; stays null if there is no
        // activity, window or decor view yet.
        oldFlags = activity?.window?.decorView?.let { decorView -> ViewCompat.getWindowSystemUiVisibility(decorView) }
    }

    override fun onDestroyView() {
        // Called before super, while the animated views still exist.
        pendingTaskManager.cancelPendingTasks()

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Leaving the screen swaps the light status bar for the stable, fullscreen layout flags.
        setupStatusBar(false)
    }

    override fun onResume() {
        super.onResume()

        setupStatusBar(true)

        // Called after the status bar is set, so the view model's onResume work begins with the
        // light status bar already in place.
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A clickable root consumes touches, so taps do not pass through to views underneath the
        // interstitial.
        view.isClickable = true

        // Registered here against the view lifecycle, so each new view gets fresh observers and
        // old ones detach with the old view.
        setupObservers()

        requireView().findViewById<NavigationBarLayout>(ResourceIds.navigationBar).setLeftContainerClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<Button>(ResourceIds.ackButton).setOnClickListener {
            viewModel.onAckButtonClicked()
        }

        // The navigation bar is passed as the top view for inset handling on the root view.
        WindowInsetsHelper().apply {
            setTopViewForInsets(requireView().findViewById(ResourceIds.navigationBar))

            handleInsets(view, false)
        }
    }

    /**
     * Rules and TermsOfService each show their own container and hide the other; any other content
     * leaves both as they are.
     */
    private fun loadContent(content: Content) {
        if (content is Content.Rules) {
            requireView().findViewById<LinearLayout>(ResourceIds.rulesContainerLayout).visible()
            requireView().findViewById<TextView>(ResourceIds.tocText).gone()

            // Old rows are removed first, so a repeated Rules emission replaces the list instead
            // of appending to it.
            requireView().findViewById<LinearLayout>(ResourceIds.rulesContainerLayout).removeAllViews()

            // 10 dp top margin between rows, converted to pixels once before the loop.
            val ruleHeight  = getDp(10)
            content.rules.forEach { rule ->
                val ruleItem = layoutInflater.inflate(
                    LayoutIds.ruleItemLayout,
                    requireView().findViewById<LinearLayout>(ResourceIds.rulesContainerLayout),
                    false
                )
                // The holder goes into the row's tag because createRuleCheckAnimator later finds
                // the checkbox and text only through that tag.
                val ruleCheckViewHolder = RuleCheckViewHolder(
                    ruleItem.findViewById(ResourceIds.checkboxRuleImage),
                    ruleItem.findViewById(ResourceIds.ruleItemText)
                )
                ruleItem.tag = ruleCheckViewHolder
                ruleCheckViewHolder.text.text = rule
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                lp.topMargin = ruleHeight
                requireView().findViewById<LinearLayout>(ResourceIds.rulesContainerLayout).addView(ruleItem, lp)
            }

            if (outAnimator == null) {
                outAnimator = createOutAnimator()
                pendingTaskManager.addPendingAnimator(outAnimator!!)
                outAnimator!!.addListener(outAnimatorListener)
                outAnimator!!.start()
            }
        } else if (content is Content.TermsOfService) {
            requireView().findViewById<LinearLayout>(ResourceIds.rulesContainerLayout).gone()
            requireView().findViewById<TextView>(ResourceIds.tocText).visible()
            requireView().findViewById<TextView>(ResourceIds.tocText).text = content.text
        }
    }

    /**
     * A null source, or a FromImage source without an image, leaves the view untouched.
     */
    private fun loadLogo(logoSource: LogoSource?, doshLogoImageView: DoshLogoImageView) {
        if (logoSource is LogoSource.FromResource) {
            with(doshLogoImageView.logo) {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setPadding(0, 0, 0, 0)
                setImageResource(logoSource.drawableResId)

                val tintColor = ContextCompat.getColor(context, ColorResources.tintColor)
                // mutate() gives this view its own drawable state, so the tint does not reach
                // other users of the same background resource.
                val drawable = ContextCompat.getDrawable(
                    context,
                    LogoImageLoader.logoBackground.first
                )?.mutate()
                drawable?.also { DrawableCompat.setTint(it, tintColor) }
                background = drawable
            }
        } else if (logoSource is LogoSource.FromImage) {
            val logoImage = logoSource.image
            if (logoImage != null) {
                doshLogoImageView.loadLogo(logoImage.url, logoImage.scalingMode)
            }
        }
    }

    /**
     * Builds the whole entrance sequence in this order: prefix, one step per rule row, suffix,
     * then either the button slide-in or a wait. Each step begins when the previous one ends. For
     * example, with three rules and no button the timings are 700 ms for the prefix, then 600,
     * 1000 and 1000 ms for the rules, 920 ms for the suffix, and 1200 ms of delay plus the default
     * 300 ms duration, so the view model is told after about 5.7 s.
     */
    private fun createOutAnimator(): Animator {
        val animators = mutableListOf<Animator>(createPrefixAnimator())

        val rulesContainer = requireView().findViewById<LinearLayout>(ResourceIds.rulesContainerLayout)
        (0 until rulesContainer.childCount).forEach { index ->

            rulesContainer.getChildAt(index).let { ruleToAnimate ->
                val animationStartDelay = if (index == 0) 300L else 700L

                animators.add(
                    createRuleCheckAnimator(ruleToAnimate, animationStartDelay)
                )
            }
        }

        // The suffix step is added even when the suffix is gone, so its 920 ms still count toward
        // the total.
        animators.add(createSuffixAnimator())

        val ackButton = requireView().findViewById<Button>(ResourceIds.ackButton)
        animators.add(
            if (ackButton.visibility == View.VISIBLE) {
                createAckButtonAnimator()
            } else {
                createDelayExitAnimation()
            }
        )

        return AnimatorSet().apply { playSequentially(animators) }
    }

    /**
     * The prefix is moved 30 dp down and made transparent now, when the animator is built, so it
     * stays hidden until its step starts. The 400 ms delay and 300 ms duration on the set make
     * this step take 700 ms.
     */
    private fun createPrefixAnimator(): Animator {
        return AnimatorSet().apply {
            val prefix = requireView().findViewById<TextView>(ResourceIds.prefixText)
            prefix.translationY = getDp(30).toFloat()
            prefix.alpha = 0.0f
            val alphaAnim = ObjectAnimator.ofFloat(
                prefix,
                View.ALPHA,
                prefix.alpha,
                1.0f
            )
            val translationYAnim = ObjectAnimator.ofFloat(
                prefix,
                View.TRANSLATION_Y,
                prefix.translationY,
                0.0f
            )

            startDelay = 400
            duration = 300
            interpolator = SpringInterpolator(0.4f)

            playTogether(alphaAnim, translationYAnim)
        }
    }

    /**
     * Requires the row's tag to be a RuleCheckViewHolder, as set in loadContent; the cast throws
     * for any other view. The checkbox grows from half size and fades in, while the text slides in
     * from 30 dp right and fades in; all four parts share the set's 300 ms.
     */
    private fun createRuleCheckAnimator(ruleView: View, delay: Long): Animator {
        return AnimatorSet().apply {
            val ruleCheckViewHolder = ruleView.tag as RuleCheckViewHolder

            ruleCheckViewHolder.checkBox.scaleX = 0.5f
            ruleCheckViewHolder.checkBox.scaleY = 0.5f
            // One animator drives both scale axes, so the checkbox keeps its proportions while it
            // grows.
            val scaleXAnim = ValueAnimator.ofFloat(
                ruleCheckViewHolder.checkBox.scaleX,
                1.0f
            ).apply {
                addUpdateListener { valueAnimator ->
                    ruleCheckViewHolder.checkBox.scaleX = valueAnimator.animatedValue as Float
                    ruleCheckViewHolder.checkBox.scaleY = valueAnimator.animatedValue as Float
                }
            }
            ruleCheckViewHolder.checkBox.alpha = 0.0f
            val alphaAnim = ObjectAnimator.ofFloat(
                ruleCheckViewHolder.checkBox,
                View.ALPHA,
                ruleCheckViewHolder.checkBox.alpha,
                1.0f
            )
            ruleCheckViewHolder.text.translationX = getDp(30).toFloat()
            val translationAnim = ObjectAnimator.ofFloat(
                ruleCheckViewHolder.text,
                View.TRANSLATION_X,
                ruleCheckViewHolder.text.translationX,
                0.0f
            )
            ruleCheckViewHolder.text.alpha = 0.0f
            val translationAlpha = ObjectAnimator.ofFloat(
                ruleCheckViewHolder.text,
                View.ALPHA,
                ruleCheckViewHolder.text.alpha,
                1.0f
            )

            duration = 300
            startDelay = delay
            playTogether(
                scaleXAnim, alphaAnim, translationAnim, translationAlpha
            )
        }
    }

    /**
     * The start values come from the prefix view, which createPrefixAnimator has just set to 30 dp
     * offset and alpha 0, so they match the suffix's own starting state.
     */
    private fun createSuffixAnimator(): Animator {
        return AnimatorSet().apply {
            val suffix = requireView().findViewById<TextView>(ResourceIds.suffixText)
            val prefix = requireView().findViewById<TextView>(ResourceIds.prefixText)
            suffix.translationY = getDp(30).toFloat()
            val translationAnim = ObjectAnimator.ofFloat(
                suffix,
                View.TRANSLATION_Y,
                prefix.translationY,
                0.0f
            )
            suffix.alpha = 0.0f
            val alphaAnim = ObjectAnimator.ofFloat(
                suffix,
                View.ALPHA,
                prefix.alpha,
                1.0f
            )

            duration = 400
            startDelay = 520
            interpolator = SpringInterpolator(0.4f)
            playTogether(translationAnim, alphaAnim)
        }
    }

    /**
     * Animates no property; it only makes the sequence wait before its end is reported. That is
     * the 1200 ms start delay plus the default 300 ms duration.
     */
    private fun createDelayExitAnimation(): Animator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            startDelay = 1200
        }
    }

    /**
     * Places the button 100 dp below its resting spot, then slides it up over 200 ms after a 200
     * ms delay.
     */
    private fun createAckButtonAnimator(): Animator {
        return requireView().findViewById<Button>(ResourceIds.ackButton).run {
            translationY = getDp(100).toFloat()
            ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, translationY, 0.0f).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 200
                startDelay = 200
            }
        }
    }

    /**
     * Edits a copy of the logo wrapper's current constraints, then applies it back. With no right
     * logo, the arrow and right logo lose their constraints and are hidden, and the left logo is
     * tied to both sides of the anchor so it sits centred. Otherwise both are shown, and the left
     * logo is tied to the barrier's start with its end left open.
     */
    private fun setupLogosLayout(uiModel: OfferInterstitialUIModel) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(requireView().findViewById<ConstraintLayout>(ResourceIds.logosWrapper))

        if (uiModel.rightLogo == null) {
            constraintSet.clear(ResourceIds.arrowIcon)
            requireView().findViewById<ImageView>(ResourceIds.arrowIcon).gone()
            constraintSet.clear(ResourceIds.rightLogo)
            requireView().findViewById<DoshLogoImageView>(ResourceIds.rightLogo).gone()
            constraintSet.connect(
                ResourceIds.leftLogo,
                ConstraintSet.START,
                ResourceIds.logoAnchor,
                ConstraintSet.START
            )
            constraintSet.connect(
                ResourceIds.leftLogo,
                ConstraintSet.END,
                ResourceIds.logoAnchor,
                ConstraintSet.END
            )
        } else {
            requireView().findViewById<ImageView>(ResourceIds.arrowIcon).visible()
            requireView().findViewById<DoshLogoImageView>(ResourceIds.rightLogo).visible()
            constraintSet.connect(
                ResourceIds.leftLogo,
                ConstraintSet.START,
                ResourceIds.barrier,
                ConstraintSet.START
            )
            constraintSet.clear(ResourceIds.leftLogo, ConstraintSet.END)
        }

        constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(ResourceIds.logosWrapper))
    }

    private fun setupObservers() {
        with(viewModel) {
            getUiModelLiveData().observe(
                viewLifecycleOwner,
                uiModelObserver
            )

            getCloseScreenLiveData().observe(
                viewLifecycleOwner,
                closeObserver
            )

            getDestinationLiveData().observe(
                viewLifecycleOwner,
                destinationObserver
            )
        }
    }

    /**
     * With saved flags, resume uses them plus the light status bar flag, and pause uses them plus
     * the stable and fullscreen layout flags. Without saved flags, resume writes nothing and pause
     * writes only the stable and fullscreen layout flags.
     */
    private fun setupStatusBar(whiteBackground: Boolean) {
        val newFlags = if (whiteBackground) {
            oldFlags?.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else {
            oldFlags?.or(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                ?.or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) ?: (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    )
        }

        if (newFlags != null) {
            activity?.window?.decorView?.systemUiVisibility = newFlags
        }
    }

    /**
     * Views of one inflated rule row, stored in the row's tag for the entrance animation.
     */
    private data class RuleCheckViewHolder(val checkBox: ImageView, val text: TextView)
}
