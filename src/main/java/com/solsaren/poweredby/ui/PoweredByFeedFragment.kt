/*
 * Hosts the feed screen and keeps its navigation bar in step with two activity-scoped view models.
 * On view creation it applies the UI options to the root layout, sets the bar's back icon and
 * click, fits the bar to window insets, then subscribes to both view models with the view
 * lifecycle owner. Search open and close events start an animation of the bar's left container and
 * title. Each animation is registered with pendingTaskManager, which onDestroyView cancels.
 * Program-name updates become the bar title.
 */
package com.solsaren.poweredby.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.NavigationBarLayout
import com.solsaren.poweredby.ui.common.extensions.withViews
import com.solsaren.poweredby.ui.feed.navigation.FeedNavigationEvent
import com.solsaren.poweredby.ui.feed.navigation.FeedNavigationViewModel
import com.solsaren.poweredby.ui.feed.search.SearchAnimatorHelper
import com.solsaren.poweredby.ui.utils.PendingTaskManager
import com.solsaren.poweredby.ui.utils.WindowInsetsHelper

internal class PoweredByFeedFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val uiOptions: PoweredByUiOptions
) : Fragment(LayoutIds.fragmentPoweredByFeed) {
    private val insetsHelper: WindowInsetsHelper by lazy { WindowInsetsHelper() }
    /**
     * Created with the default factory and scoped to the activity, so events posted by other
     * fragments of the same activity arrive here.
     */
    private val feedNavigationViewModel: FeedNavigationViewModel by activityViewModels()
    private val pendingTaskManager = PendingTaskManager()

    /**
     * Built by the injected factory. Because it is activity-scoped, every fragment of the activity
     * shares one instance.
     */
    private val consumerConfigurationViewModel: ConsumerConfigurationViewModel by activityViewModels {
        viewModelFactory
    }

    /**
     * Plays the three animators together over 200 ms. The title's scale animator gets the opposite
     * flag from the alpha animators. The set is started before it is returned, so callers receive
     * an animation that is already running.
     */
    private fun navBarAnimator(starts: Boolean): Animator = SearchAnimatorHelper.run {
        listOf(
                createAlphaAnimator(requireView().findViewById<FrameLayout>(ResourceIds.leftContainer), starts),
                createScaleAnimator(requireView().findViewById<TextView>(ResourceIds.title), !starts),
                createAlphaAnimator(requireView().findViewById<TextView>(ResourceIds.title), starts)

        )
            .let { animators ->
                AnimatorSet().apply {
                    duration = 200L
                    playTogether(animators)
                }
            }
            .also {
                it.start()
            }
    }

    private fun setupInsets(view: View) {
        // The navigation bar is registered as the top view before insets are handled on the root
        // view.
        insetsHelper.setTopViewForInsets(requireView().findViewById<NavigationBarLayout>(ResourceIds.navigationBarLayout))
        insetsHelper.handleInsets(view)
    }

    private fun setupNavBar() {
        // The lookup is nullable, so a layout without the bar skips this setup. The back click
        // does nothing once the fragment is detached and activity is null.
        requireView().findViewById<NavigationBarLayout?>(ResourceIds.navigationBarLayout)?.run {
            setLeftIconRes(DrawableIds.navBarBackIcon)
            setLeftContainerClickListener { activity?.onBackPressed() }
        }
    }

    private fun setupObservers() {
        feedNavigationViewModel.eventLiveData.observe(viewLifecycleOwner, Observer {
            // Null events and any other event values are ignored.
            it?.run {
                when (this) {
                    FeedNavigationEvent.SEARCH_DISPLAYED -> animateSearchFlow(true)
                    FeedNavigationEvent.SEARCH_CLOSED -> animateSearchFlow(false)
                    else -> Unit
                }
            }
        })

        // Reassigned on every view creation, overwriting whatever another fragment stored in the
        // shared view model.
        consumerConfigurationViewModel.uiOptions = uiOptions

        consumerConfigurationViewModel.rewardsProgramNameLiveData.observe(viewLifecycleOwner, Observer {
            handleRewardsProgramName(it)
        })
    }

    override fun onDestroyView() {
        // Cancels animators still registered from animateSearchFlow before the view is torn down.
        pendingTaskManager.cancelPendingTasks()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupUiOptions()
        setupNavBar()
        setupInsets(view)
        setupObservers()
    }

    private fun animateSearchFlow(starts: Boolean) {
        // The running animator is handed to pendingTaskManager so that onDestroyView can cancel
        // it.
        withViews {
            pendingTaskManager.addPendingAnimator(
                    navBarAnimator(starts)
            )
        }
    }

    private fun handleRewardsProgramName(rewardsProgramName: String?) {
        // A null name leaves the current title unchanged.
        rewardsProgramName?.let {
            withViews {
                requireView().findViewById<NavigationBarLayout>(ResourceIds.navigationBarLayout)
                    .setTitle(it)
            }
        }
    }

    private fun setupUiOptions() {
        withViews {
            // Theme options are applied to the root feed layout.
            PoweredByThemeHelper(uiOptions).configure(requireView().findViewById<ConstraintLayout>(ResourceIds.poweredByFeedLayout))
        }
    }
}
