/*
 * Shows one collection: a header plus an embedded FeedFragment, both driven by a CollectionFeed
 * deep-link action taken from the fragment arguments. The action is handed to a per-collection
 * CollectionFeedViewModel in onCreate. onViewCreated then draws a first header from the action
 * itself and later replaces it with the banner header that the view model publishes from the
 * store.
 */
package com.solsaren.poweredby.ui.brands.collection

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.NavigationBarLayout
import com.solsaren.poweredby.ui.common.extensions.dp
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.setScaleMode
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.feed.FeedFragment
import com.solsaren.poweredby.ui.utils.WindowInsetsHelper
import dosh.core.deeplink.DeepLinkAction.FeedNavigation.CollectionFeed
import dosh.core.model.Image

open class CollectionFeedFragment(private val viewModelFactory: ViewModelProvider.Factory):Fragment(R.layout.fragment_collection_feed) {
    private val collectionFeedAction by lazy {
        // Lazy, so the arguments are read on first use, which is onCreate; a fragment built
        // without buildArguments fails there with IllegalArgumentException.
        return@lazy arguments?.getParcelable<CollectionFeed>(ARG_COLLECTION_FEED_ACTION)
                ?: throw IllegalArgumentException("ChildFeedFragment has been initialized without an [DeepLinkAction.FeedNavigation.OfferCollection] isntance")
    }
    // Keyed by the raw action so every collection gets its own view model
    private val viewModel: CollectionFeedViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
                .get(collectionFeedAction.rawAction, CollectionFeedViewModel::class.java)
    }

    protected open fun onJoinButtonClick() {}
    protected open fun onLearnMoreButtonClick() {}

    private fun loadHeader(title: String?, detail: String?, image: Image?){
        // A null image leaves the header image view as it was, so a later header without an image
        // keeps the earlier picture and tint.
        image?.let {
            Glide.with(requireView().findViewById<ImageView>(R.id.headerImage))
                .load(image.url)
                .apply(RequestOptions()
                    .setScaleMode(image.scalingMode))
                .into(requireView().findViewById<ImageView>(R.id.headerImage))
            requireView().findViewById<ImageView>(R.id.headerImage)
                .apply {
                    this.setColorFilter(ContextCompat.getColor(this.context, R.color.header_image_tint))
                }
        }
        // The title is set even when null, which clears the text; detail instead toggles
        // visibility.
        requireView().findViewById<AppCompatTextView>(R.id.title).text = title

        if (detail != null) {
            requireView().findViewById<TextView>(R.id.detail).visible()
            requireView().findViewById<TextView>(R.id.detail).text = detail
        } else {
            requireView().findViewById<TextView>(R.id.detail).gone()
        }
    }

    private fun registerObservers(){
        // Bound to the view lifecycle so observation stops with the view; on registration LiveData
        // delivers its latest banner at once, overriding the header drawn from the action.
        viewModel.headerLiveData.observe(viewLifecycleOwner, Observer { header ->
            header?.let {
                loadHeader(header.title, header.detail, header.image)
            }
        })
    }

    private fun setupViews(){
        requireView().findViewById<CardView>(R.id.headerImageContainer).isClickable = true
        // Only adds the feed when no fragment tagged FEED_TAG exists in the child fragment
        // manager, so a view recreated after the manager has restored its children does not get a
        // second FeedFragment.
        childFragmentManager.let { parentFragmentManager ->
            if (parentFragmentManager.findFragmentByTag(FEED_TAG) == null) {
                parentFragmentManager
                    .beginTransaction()
                    .add(R.id.feedContainer,
                        FeedFragment::class.java,
                        FeedFragment.buildArguments(
                            collectionFeedAction,
                            20.dp),
                        FEED_TAG)
                    .commit()
            }
        }
        requireView().findViewById<NavigationBarLayout>(R.id.navigationBar).setLeftContainerClickListener {
            activity?.onBackPressed()
        }
        // Draws the header from the action before observing, so something is shown even if the
        // store never yields a banner for this collection.
        loadHeader(collectionFeedAction.title, collectionFeedAction.detail, collectionFeedAction.image)
        registerObservers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model ignores store updates while its action is null, so header updates can
        // only begin after this assignment.
        viewModel.collectionFeedAction = collectionFeedAction
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        WindowInsetsHelper().also {
            it.setTopViewForInsets(requireView().findViewById<NavigationBarLayout>(R.id.navigationBar))
            it.handleInsets(view, false)
        }
    }

    companion object {
        private const val ARG_COLLECTION_FEED_ACTION = "collectionFeedAction"
        private const val FEED_TAG = "feed"

        fun buildArguments(action: CollectionFeed) =
            Bundle().apply {
                putParcelable(ARG_COLLECTION_FEED_ACTION, action)
            }
    }
}
