package com.solsaren.poweredby.ui.onboarding.education

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.setTextOrGone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.modals.ErrorAlertData
import com.solsaren.poweredby.ui.common.modals.ErrorModalFragment
import com.solsaren.poweredby.ui.common.pager.PagerFragment
import dosh.core.model.FormattedText

/**
 * The paged educational alert (hosted by EducationalAlertDialogFragment, whose arguments it
 * shares): an image pager and a description pager kept in step, nav actions and a button that
 * steps through the cards and, on the last one, runs the primary action. A failed load shows the
 * error modal; either of its buttons closes the alert.
 */
internal class EducationalAlertFragment(
    private val viewModelFactory: ViewModelProvider.Factory
) : PagerFragment(R.layout.fragment_educational_alert), ErrorModalFragment.ErrorModalCallback {

    /** The host that closes the alert. */
    interface EducationalAlertListener {
        fun onShouldDismiss()
    }

    override val pageTransformer: ViewPager.PageTransformer = ContentTransformer()

    private val viewModel: EducationalAlertViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[EducationalAlertViewModel::class.java]
    }

    private val alertId: String by lazy {
        arguments?.getString(EducationalAlertDialogFragment.ARG_ALERT_ID)
            ?: throw IllegalStateException("No alertId found.")
    }

    private val dismiss: () -> Unit = {
        (parentFragment as? EducationalAlertListener ?: activity as? EducationalAlertListener)?.onShouldDismiss()
    }

    /** The model the pagers show: the view model sends it again on every store change, and binding it again would go back to the first card. */
    private var boundModel: EducationalAlertUiModel? = null

    private val uiModelObserver = Observer<EducationalAlertUiModel> { model ->
        if (model == null || model == boundModel) return@Observer
        boundModel = model
        requireView().findViewById<TextView>(R.id.educationalAlertTitle).setTextOrGone(model.title)
        requireView().findViewById<TextView>(R.id.educationalAlertSubtitle).setTextOrGone(model.subTitle)
        requireView().findViewById<TextView>(R.id.educationalAlertLeftAction).setTextOrGone(model.leftNavActionButton?.title)
        requireView().findViewById<TextView>(R.id.educationalAlertRightAction).setTextOrGone(model.rightNavActionButton?.title)

        val cards = model.alertListContent
        setContentAdapter(ContentAdapter(childFragmentManager, cards.map { it.image }))
        setDescriptionAdapter(
            DescriptionAdapter(
                requireContext(),
                cards.map { Pair(it.title ?: "", it.description ?: FormattedText(null, null, null)) }
            )
        )
        setButtonTitles(model.buttonTitles)
    }

    private val showContentPagerObserver = Observer<Boolean> { show ->
        requireView().findViewById<ViewPager>(R.id.contentPager).apply { if (show == true) visible() else gone() }
    }

    private val errorDataObserver = Observer<ErrorAlertData> { errorData ->
        errorData ?: return@Observer
        errorData.isInChildFragmentManager = true
        childFragmentManager.beginTransaction().setReorderingAllowed(true)
            .addToBackStack(ErrorModalFragment::class.java.name)
            .add(R.id.failedRequestModalFragmentContainer, ErrorModalFragment.newInstance(errorData))
            .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        boundModel = null
        view.findViewById<TextView>(R.id.educationalAlertLeftAction).setOnClickListener {
            viewModel.onLeftNavActionClick(dismiss = dismiss)
        }
        view.findViewById<TextView>(R.id.educationalAlertRightAction).setOnClickListener {
            viewModel.onRightNavActionClick(dismiss = dismiss)
        }
        viewModel.uiModel.observe(viewLifecycleOwner, uiModelObserver)
        viewModel.showContentPager.observe(viewLifecycleOwner, showContentPagerObserver)
        viewModel.errorData.observe(viewLifecycleOwner, errorDataObserver)
        if (savedInstanceState == null) {
            viewModel.fetchAlertFor(alertId)
        }
    }

    override fun onPageSelected(position: Int) {
        viewModel.onPageSelected(alertId, position)
    }

    /**
     * Past the last card the button is the primary action.
     */
    override fun onNextPage(position: Int, isLastPage: Boolean) {
        if (isLastPage) {
            viewModel.onPrimaryActionClick(dismiss = dismiss)
        } else {
            super.onNextPage(position, isLastPage)
        }
    }

    override fun onPrimaryButtonClicked() = dismiss()

    override fun onSecondaryButtonClicked() = dismiss()
}
