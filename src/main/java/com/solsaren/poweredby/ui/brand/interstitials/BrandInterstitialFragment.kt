/*
 * Shows a brand interstitial whose content is driven entirely by three LiveData streams from
 * BrandInterstitialViewModel: a UI model that fills the title, logos, texts, confirm button and
 * either a rule list or terms text, a close flag that triggers a back press, and a destination
 * that starts a purchase path, a web page or a deep link. The first time rules are shown, a
 * chained entrance animation runs and its end is reported back through onOutAnimationFinished.
 * Status bar flags are captured in onCreate, then changed on every resume and pause. All view
 * access goes through getters that call requireView, so it is only valid while the view exists.
 */
package com.solsaren.poweredby.ui.brand.interstitials

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solsaren.poweredby.R
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.brand.BrandDetailsWebSiteHelper
import com.solsaren.poweredby.ui.common.DoshLogoImageView
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.getDp
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.extensions.withViews
import com.solsaren.poweredby.ui.common.logo.LogoImageLoader
import com.solsaren.poweredby.ui.utils.PendingTaskManager
import com.solsaren.poweredby.ui.utils.SpringInterpolator
import com.solsaren.poweredby.ui.utils.WindowInsetsHelper
import dosh.core.model.UrlAction
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The view model is built through the factory passed to this constructor, scoped to this fragment.
 */
class BrandInterstitialFragment(private val factory: ViewModelProvider.Factory) : Fragment(R.layout.fragment_brand_interstitial) {

    companion object {
        private const val ARG_RETURN_FRAGMENT_ID = "returnFragmentId"

        /**
         * Stores the id under ARG_RETURN_FRAGMENT_ID, the same key that returnFragmentId reads
         * back.
         */
        fun buildArguments(returnFragmentId: Int): Bundle {
            val bundle = Bundle()
            bundle.putInt(ARG_RETURN_FRAGMENT_ID, returnFragmentId)
            return bundle
        }
    }

    private val returnFragmentId: Int by lazy {
        arguments?.getInt(ARG_RETURN_FRAGMENT_ID)
            ?: error("This fragment requires arguments returnFragmentId set in the Bundle")
    }

    /**
     * Created on first access; ViewModelProvider returns the same instance for later calls made
     * with this fragment as owner.
     */
    private val viewModel: BrandInterstitialViewModel by lazy {
        ViewModelProvider(this, factory).get(BrandInterstitialViewModel::class.java)
    }

    /**
     * Holds the entrance animator registered in loadContent, so that onDestroyView can cancel it
     * through cancelPendingTasks.
     */
    private val pendingTaskManager = PendingTaskManager()

    /**
     * Stored as the tag of each inflated rule row, so createRuleCheckAnimator can reach the row's
     * checkbox and text without another lookup.
     */
    private data class RuleCheckViewHolder(val checkBox: ImageView,
                                           val text: TextView)

    /**
     * Null models are ignored; otherwise every field is rendered again on each emission, and the
     * optional suffix and button are hidden when their value is null.
     */
    private val uiModelObserver = Observer<OfferInterstitialUIModel> { model ->
        model ?: return@Observer

        withViews {
            if (model.displayBackArrow) {
                backButton.visible()
            } else {
                backButton.gone()
            }
            titleTV.text = model.title

            // Runs before loadLogo so the right logo is already hidden or shown; loadLogo with a
            // null source leaves the view untouched.
            setupLogosLayout(model)

            loadLogo(model.leftLogo, leftLogo)
            loadLogo(model.rightLogo, rightLogo)

            contentPrefix.text = model.prefix

            val suffix = model.suffix
            if (suffix != null) {
                contentSuffix.visible()
                contentSuffix.text = suffix
            } else {
                contentSuffix.gone()
            }

            val buttonText = model.buttonText
            if (buttonText != null) {
                confirmButton.visible()
                confirmButton.text = buttonText
            } else {
                confirmButton.gone()
            }

            // Must come after the confirm button visibility is set, because createOutAnimator
            // reads that visibility to choose between the button slide-in and the plain exit
            // delay.
            loadContent(model.content)
        }
    }

    /**
     * Only a true value acts; false and null are both ignored.
     */
    private val closeObserver = Observer<Boolean> { close ->
        close ?: return@Observer

        if (close) {
            withViews {
                // The back press is posted to the button's message queue instead of running inside
                // the observer, and the activity is checked again when it runs because the
                // fragment may be detached by then.
                backButton.post {
                    val activity = this@BrandInterstitialFragment.activity ?: return@post
                    activity.onBackPressed()
                }
            }
        }
    }

    /**
     * Each branch starts navigation and then reports back with onNavigationHandled; when no
     * activity is attached, neither happens.
     */
    private val destinationObserver = Observer<InterstitialDestination> { destination ->
        val activity = this@BrandInterstitialFragment.activity ?: return@Observer

        when (destination) {
            is InterstitialDestination.Button -> {
                destination.purchasePath.start(activity)
                viewModel.onNavigationHandled()
            }
            is InterstitialDestination.Web -> {
                BrandDetailsWebSiteHelper.goToOfferDetailWebsite(activity, destination.url)
                viewModel.onNavigationHandled()
            }
            is InterstitialDestination.DeepLink -> {
                // If NavigationManager.instance is null, no navigation happens, but
                // onNavigationHandled is still called.
                NavigationManager.instance?.navigate(Destination.DeepLink(UrlAction(destination.deepLinkAction, null)))
                viewModel.onNavigationHandled()
            }
        }
    }

    /**
     * Set once, when rules are first shown; while it is non-null, later Rules emissions rebuild
     * the rows but start no new animation.
     */
    private var outAnimator: Animator? = null

    private val outAnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
            // ignore
        }

        // Only the end is reported to the view model; repeat, cancel and start callbacks do
        // nothing.
        override fun onAnimationEnd(animation: Animator) {
            viewModel.onOutAnimationFinished()
        }

        override fun onAnimationCancel(animation: Animator?) {
            // ignore
        }

        override fun onAnimationStart(animation: Animator?) {
            // ignore
        }
    }

    /**
     * The button is pushed 100dp down at build time, so it stays hidden while the earlier steps
     * run; it then slides up to 0 over 200ms after a 200ms delay.
     */
    private fun createAckButtonAnimator(): Animator {
        confirmButton.translationY = getDp(100).toFloat()

        val animator = ObjectAnimator.ofFloat(confirmButton, View.TRANSLATION_Y, confirmButton.translationY, 0f)

        animator.run {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 200L
            startDelay = 200L
        }

        return animator
    }

    /**
     * Animates nothing and serves only as a wait: 1200ms of start delay plus the default 300ms
     * ValueAnimator duration, so the sequence ends about 1.5s after the suffix when there is no
     * button.
     */
    private fun createDelayExitAnimation(): Animator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.startDelay = 1_200L
        return animator
    }

    /**
     * Every child animator sets its views to their start state as it is built, so all content is
     * hidden at once and then revealed step by step. Played sequentially, so each start delay
     * counts from the end of the previous step. With two rules and a button: prefix 400+300 ends
     * at 700ms, rule one 300+300 at 1300ms, rule two 700+300 at 2300ms, suffix 520+400 at 3220ms,
     * button 200+200 at 3620ms.
     */
    private fun createOutAnimator(): Animator {
        val animatorList = arrayListOf<Animator>()

        animatorList.add(createPrefixAnimator())

        for (i in 0 until rulesContainer.childCount) {
            animatorList.add(createRuleCheckAnimator(rulesContainer.getChildAt(i), if (i == 0) 300L else 700L))
        }
        animatorList.add(createSuffixAnimator())

        if (confirmButton.visibility == View.VISIBLE) {
            animatorList.add(createAckButtonAnimator())
        } else {
            animatorList.add(createDelayExitAnimation())
        }

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(animatorList)
        return animatorSet
    }

    /**
     * The prefix starts 30dp low and transparent, then rises and fades in together; duration and
     * interpolator set on the AnimatorSet apply to both children.
     */
    private fun createPrefixAnimator(): Animator {
        val animator = AnimatorSet()

        contentPrefix.translationY = getDp(30).toFloat()
        contentPrefix.alpha = 0.0f

        val alphaAnimator = ObjectAnimator.ofFloat(contentPrefix, View.ALPHA, contentPrefix.alpha, 1f)

        val translationYAnimator = ObjectAnimator.ofFloat(
            contentPrefix,
            View.TRANSLATION_Y,
            contentPrefix.translationY,
            0f
        )

        animator.run {
            startDelay = 400L
            duration = 300L
            interpolator = SpringInterpolator(0.4f)
            playTogether(alphaAnimator, translationYAnimator)
        }


        return animator
    }

    /**
     * Requires the row's tag to be a RuleCheckViewHolder, as set in loadContent; any other tag
     * makes the cast throw. The checkbox grows from half size and fades in while the text slides
     * in from 30dp to the right and fades in, all over 300ms.
     */
    private fun createRuleCheckAnimator(view: View, startDelay: Long): Animator {
        val animator = AnimatorSet()

        val viewHolder = view.tag as RuleCheckViewHolder

        viewHolder.checkBox.scaleX = 0.5f
        viewHolder.checkBox.scaleY = 0.5f
        // A single ValueAnimator drives both scaleX and scaleY from one value, so the checkbox
        // keeps its aspect ratio.
        val scaleUpAnimator = ValueAnimator.ofFloat(viewHolder.checkBox.scaleX, 1f)
        scaleUpAnimator.addUpdateListener {
            val scale = it.animatedValue as Float
            viewHolder.checkBox.scaleX = scale
            viewHolder.checkBox.scaleY = scale
        }
        viewHolder.checkBox.alpha = 0f
        val checkAlphaAnimator = ObjectAnimator.ofFloat(viewHolder.checkBox,
            View.ALPHA, viewHolder.checkBox.alpha, 1f)

        viewHolder.text.translationX = getDp(30).toFloat()
        val translationXAnimator = ObjectAnimator.ofFloat(viewHolder.text,
            View.TRANSLATION_X, viewHolder.text.translationX, 0f)

        viewHolder.text.alpha = 0f
        val textAlphaAnimator = ObjectAnimator.ofFloat(viewHolder.text, View.ALPHA,
            viewHolder.text.alpha, 1f)

        animator.duration = 300
        animator.startDelay = startDelay
        animator.playTogether(scaleUpAnimator, checkAlphaAnimator, translationXAnimator, textAlphaAnimator)

        return animator
    }

    /**
     * Same spring interpolator as the prefix, but longer: 400ms after a 520ms delay.
     */
    private fun createSuffixAnimator(): Animator {
        val animator = AnimatorSet()

        contentSuffix.translationY = getDp(30).toFloat()

        val translationYAnimator = ObjectAnimator.ofFloat(contentSuffix, View.TRANSLATION_Y,
            contentPrefix.translationY, 0f)

        contentSuffix.alpha = 0f

        val alphaAnimator = ObjectAnimator.ofFloat(contentSuffix, View.ALPHA, contentPrefix.alpha, 1f)

        animator.run {
            duration = 400L
            startDelay = 520L

            interpolator = SpringInterpolator(0.4f)
            playTogether(translationYAnimator, alphaAnimator)
        }

        return animator
    }

    /**
     * Rules rebuild all rows on every emission; removeAllViews first keeps rows from one model
     * from being appended to the rows of the previous one. Each row fills the width and gets a
     * 10dp top margin.
     */
    private fun loadContent(content: Content) {
        when (content) {
            is Content.Rules -> {
                rulesContainer.visible()
                termsOfService.gone()

                rulesContainer.removeAllViews()

                val margin = getDp(10)

                content.rules.forEach { rule ->
                    val ruleView = layoutInflater.inflate(R.layout.fragment_brand_interstitial_rule, rulesContainer,
                        false)
                    val ruleCheckBox = ruleView.findViewById<ImageView>(R.id.checkbox)
                    val ruleText = ruleView.findViewById<TextView>(R.id.text)
                    val viewHolder = RuleCheckViewHolder(ruleCheckBox, ruleText)
                    ruleView.tag = viewHolder
                    viewHolder.text.text = rule
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.topMargin = margin
                    rulesContainer.addView(ruleView, params)
                }

                // Registered with pendingTaskManager and given its listener before starting, so
                // the end callback and cancellation both cover the whole run. Rows added by later
                // emissions are not in this animator and appear in their inflated state.
                if (outAnimator == null) {
                    val animator = createOutAnimator()
                    outAnimator = animator
                    pendingTaskManager.addPendingAnimator(animator)

                    animator.addListener(outAnimatorListener)
                    animator.start()
                }
            }
            is Content.TermsOfService -> {
                rulesContainer.gone()
                termsOfService.visible()

                termsOfService.text = content.text
            }
        }
    }

    /**
     * FromResource fills the inner logo view directly with the drawable and a tinted background;
     * FromImage hands the image URL and scaling mode to the view's own loadLogo. A FromImage with
     * a null image and a null source both leave the view as it was.
     */
    private fun loadLogo(source: LogoSource?, logoView: DoshLogoImageView) {
        when (source) {
            is LogoSource.FromResource -> {
                logoView.logo.apply {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE

                    setPadding(0, 0, 0, 0)
                    setImageResource(source.drawableResId)

                    val backgroundColor = androidx.core.content.ContextCompat.getColor(context,
                        R.color.logoBackground)

                    // mutate() gives this view its own drawable state, so the tint does not spread
                    // to other users of the same background resource.
                    val drawable = androidx.core.content.ContextCompat.getDrawable(
                        context,
                        LogoImageLoader.logoBackground.first
                    )?.mutate()

                    drawable?.apply {
                        DrawableCompat.setTint(this, backgroundColor)
                    }

                    background = drawable
                }
            }
            is LogoSource.FromImage -> {
                source.image?.let {
                    logoView.loadLogo(it.url, it.scalingMode)
                }
            }
            null -> Unit
        }
    }

    /**
     * Snapshot of topSectionCL's constraints, taken on the first setupLogosLayout call. Each later
     * call starts from this snapshot, so a right logo cleared for one model comes back when the
     * next model has one.
     */
    private var layoutConstraints: ConstraintSet? = null

    private fun setupLogosLayout(model: OfferInterstitialUIModel) {
        // Without a right logo the arrow is hidden and the left logo is centered
        val constraintSet = ConstraintSet()
        constraintSet.clone(layoutConstraints ?: ConstraintSet().apply { clone(topSectionCL) }.also { layoutConstraints = it })

        // Without a right logo, the left logo is pinned to both edges of headerContainer, which
        // centers it.
        if (model.rightLogo == null) {
            constraintSet.clear(R.id.headerArrow)
            headerArrow.gone()
            constraintSet.clear(R.id.rightLogo)
            rightLogo.gone()
            constraintSet.connect(R.id.leftLogo, ConstraintSet.START, R.id.headerContainer, ConstraintSet.START)
            constraintSet.connect(R.id.leftLogo, ConstraintSet.END, R.id.headerContainer, ConstraintSet.END)
        } else {
            headerArrow.visible()
            rightLogo.visible()
            // With a right logo, the left logo is pinned only at its start to leftLogoAnchor, and
            // its end constraint is removed.
            constraintSet.connect(R.id.leftLogo, ConstraintSet.START, R.id.leftLogoAnchor, ConstraintSet.START)
            constraintSet.clear(R.id.leftLogo, ConstraintSet.END)
        }
        constraintSet.applyTo(topSectionCL)
    }

    /**
     * Using viewLifecycleOwner stops delivery at onDestroyView, so the observers never reach the
     * requireView getters after the view is gone.
     */
    private fun setupObservers() {
        viewModel.uiModelLiveData.observe(viewLifecycleOwner, uiModelObserver)
        viewModel.closeScreenLiveData.observe(viewLifecycleOwner, closeObserver)
        viewModel.destinationLiveData.observe(viewLifecycleOwner, destinationObserver)
    }

    /**
     * The system UI visibility flags as they were in onCreate; null when no activity, window or
     * decor view was available then.
     */
    private var oldFlags: Int? = null

    /**
     * From Android M, visible ORs the light status bar flag onto the saved flags, and does nothing
     * if none were saved; hidden adds layout fullscreen and stable, or uses just those two when
     * nothing was saved. Below M, only the status bar color changes, to R.color.statusBar or
     * transparent.
     */
    private fun setupStatusBar(visible: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val flags = if (visible) {
                oldFlags?.or(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                )
            } else {
                oldFlags
                    ?.or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    ?.or(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                    ?: View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
            flags?.run {
                activity?.apply {
                    window?.apply {
                        decorView?.systemUiVisibility = this@run
                    }
                }
            }
        } else {
            val color = if (visible) R.color.statusBar else android.R.color.transparent
            activity?.apply activity@{
                window?.apply {
                    statusBarColor = androidx.core.content.ContextCompat.getColor(this@activity,
                        color)
                }
            }
        }
    }

    /**
     * Runs before any setupStatusBar call, so the saved flags describe the screen before this
     * fragment changed them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        oldFlags = activity?.window?.decorView?.let {
            ViewCompat.getWindowSystemUiVisibility(it)
        }
    }

    /**
     * Pending tasks are cancelled before super, while the views the animator targets still exist.
     */
    override fun onDestroyView() {
        pendingTaskManager.cancelPendingTasks()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        setupStatusBar(false)
    }

    /**
     * The status bar is set before the view model is notified of the resume.
     */
    override fun onResume() {
        super.onResume()
        setupStatusBar(true)
        viewModel.onResume()
    }

    /**
     * Making the root clickable keeps touches from falling through to views underneath. The
     * offersInterstitialNavigationBar view is passed as the top view for inset handling.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.isClickable = true

        setupObservers()

        WindowInsetsHelper().apply {
            setTopViewForInsets(offersInterstitialNavigationBar)
            handleInsets(view, false)
        }

        backButton.setOnClickListener { activity?.onBackPressed() }
        confirmButton.setOnClickListener { viewModel.onAckButtonClicked() }
    }

    // The views of fragment_brand_interstitial.
    private val backButton: View get() = requireView().findViewById(R.id.backButton)
    /**
     * Like every getter in this group, this calls findViewById on each access and throws through
     * requireView when no view exists.
     */
    private val confirmButton: TextView get() = requireView().findViewById(R.id.confirmButton)
    private val contentPrefix: TextView get() = requireView().findViewById(R.id.contentPrefix)
    private val contentSuffix: TextView get() = requireView().findViewById(R.id.contentSuffix)
    private val headerArrow: View get() = requireView().findViewById(R.id.headerArrow)
    private val leftLogo: DoshLogoImageView get() = requireView().findViewById(R.id.leftLogo)
    private val rightLogo: DoshLogoImageView get() = requireView().findViewById(R.id.rightLogo)
    private val offersInterstitialNavigationBar: View get() = requireView().findViewById(R.id.offersInterstitialNavigationBar)
    private val rulesContainer: LinearLayout get() = requireView().findViewById(R.id.rulesContainer)
    private val termsOfService: TextView get() = requireView().findViewById(R.id.termsOfService)
    private val titleTV: TextView get() = requireView().findViewById(R.id.titleTV)
    private val topSectionCL: ConstraintLayout get() = requireView().findViewById(R.id.topSectionCL)
}
