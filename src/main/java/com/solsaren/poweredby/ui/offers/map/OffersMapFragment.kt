/*
 * Hosts an OffersGoogleMapFragment child and connects it to OffersViewModel. onViewCreated passes
 * the feed deep link to both, registers the map callbacks and observes the view model. It then
 * gives the map its location and asks for offers inside the map's init block. Each camera stop
 * starts an Rx query for the visible markers and reports them to `viewModel.onOffersViewed`. That
 * subscription is held until the next stop or until onDestroyView. The view model's navigation
 * event becomes a brand-offers deep link, sent through NavigationManager.
 */
package com.solsaren.poweredby.ui.offers.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solsaren.poweredby.R
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.offers.OffersGoogleMapFragment
import com.solsaren.poweredby.ui.offers.OffersViewModel
import com.solsaren.poweredby.ui.tracking.ImpressionTrackerManagerFactory
import dosh.cae.analytics.ScreenAnalytics
import dosh.core.Location
import dosh.core.arch.utils.LocationUtils
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.OffersMapMarkerData
import dosh.core.model.UrlAction
import org.greenrobot.eventbus.EventBus
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * The offers map screen (Destination.OffersMap): the venues with offers around the feed's search
 * location on a clustered map, with the map's title, a loading state and a "search this area"
 * button once the user has moved the map. A tapped offer opens its brand's offers.
 */
open class OffersMapFragment(
    private val stateAnalyticsService: ScreenAnalytics,
    private val eventBus: EventBus,
    private val locationUtils: LocationUtils,
    private val viewModelFactory: ViewModelProvider.Factory,
    private val impressionTrackerManagerFactory: ImpressionTrackerManagerFactory
) : Fragment() {

    /**
     * Created lazily and scoped to this fragment, and protected so that subclasses can use it.
     */
    protected val viewModel: OffersViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(OffersViewModel::class.java)
    }

    private lateinit var mapFragment: OffersGoogleMapFragment
    /**
     * Held so that a later camera stop, or onDestroyView, can cancel the query still running.
     */
    private var visibleMarkersSubscription: Subscription? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.offers_map_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was opened without arguments.
        val feedNavigationDeepLink = OffersMapFragmentArgs.fromBundle(requireArguments()).feedNavigationDeepLink
        viewModel.feedActionDeepLink = feedNavigationDeepLink

        // After recreation the child FragmentManager may already hold the map fragment, so it is
        // reused. A new one is created only when it is missing, and commitNow attaches it before
        // the lines below use it.
        mapFragment = (childFragmentManager.findFragmentById(R.id.offersMapContainer) as? OffersGoogleMapFragment)
            ?: OffersGoogleMapFragment(viewModelFactory).also {
                childFragmentManager.beginTransaction().replace(R.id.offersMapContainer, it).commitNow()
            }
        mapFragment.feedActionDeepLink = feedNavigationDeepLink
        // The user-location dot depends on whether permission is granted at this moment.
        mapFragment.showUserLocation = locationUtils.locationPermissionGranted()

        val searchAreaButton = view.findViewById<View>(R.id.offersMapSearchAreaButton)
        // The button hides itself. It recenters only when the map has a scanned location, and
        // otherwise the tap just hides it.
        searchAreaButton.setOnClickListener {
            it.visibility = View.GONE
            mapFragment.scannedLocation?.let { location -> viewModel.centerMapByLocationAndOffers(location) }
        }
        view.findViewById<View>(R.id.offersMapBackButton).setOnClickListener {
            // Goes through the dispatcher so that any registered back callbacks still run.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        mapFragment.callbacks.add(object : OffersGoogleMapFragment.Callback {
            override fun onMarkerClicked(location: Location, venue: OffersMapMarkerData) {
                viewModel.onMarkerClicked(location, venue)
            }

            override fun onCameraStopped() {
                // The previous query is cancelled first, so only the latest camera position gets
                // reported. Errors are swallowed by the empty handler.
                visibleMarkersSubscription?.unsubscribe()
                // If getVisibleMarkers returns null, the subscription is null and nothing is
                // reported.
                visibleMarkersSubscription = mapFragment.getVisibleMarkers()
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({ viewModel.onOffersViewed(it) }, { })
            }

            override fun onCameraMoved() {
                // Any camera move shows the button again until it is next tapped.
                searchAreaButton.visibility = View.VISIBLE
            }
        })

        observeViewModel(view)
        // The map's location and the first offers request happen inside the init block, after the
        // observers above are ready to receive the results.
        mapFragment.init {
            mapFragment.location = viewModel.getSearchLocation()
            viewModel.requestMapOffers()
        }
        // Runs only on a fresh creation, not when the fragment is restored from saved state.
        if (savedInstanceState == null) {
            viewModel.onMapOpened()
        }
    }

    private fun observeViewModel(view: View) {
        val titleView = view.findViewById<TextView>(R.id.offersMapTitle)
        val loadingView = view.findViewById<View>(R.id.offersMapLoading)
        val noOffersView = view.findViewById<TextView>(R.id.offersMapNoOffers)

        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.titleLiveData.observe(viewLifecycleOwner, Observer { titleView.text = it })
        viewModel.mapLocationsLoading.observe(viewLifecycleOwner, Observer {
            loadingView.visibility = if (it == true) View.VISIBLE else View.GONE
        })
        viewModel.hasOffers.observe(viewLifecycleOwner, Observer {
            // The no-offers text shows only for an explicit false, and null keeps it hidden.
            noOffersView.visibility = if (it == false) View.VISIBLE else View.GONE
        })
        // Only the venues part of the value reaches the map, and the second component is ignored.
        viewModel.venuesLiveData.observe(viewLifecycleOwner, Observer { (venues, _) ->
            mapFragment.mapMarkerData = venues
        })
        viewModel.navigationLiveData.observe(viewLifecycleOwner, Observer { navigateTo ->
            navigateTo ?: return@Observer
            // The event is marked handled before navigating, so it is acted on only once.
            viewModel.navigationHandled()
            val venue = navigateTo.venue
            // The link is built from the tapped venue's brand and the location given with the
            // event. The logo URL fills two of the arguments and is null when the brand has no
            // logo.
            val brandOffers = DeepLinkAction.FeedNavigation.BrandOffers(
                "",
                venue.brandId,
                venue.brandName,
                venue.brandLogo?.url,
                venue.brandLogo?.url,
                navigateTo.location
            )
            // If NavigationManager has no instance, nothing navigates.
            NavigationManager.instance?.navigate(Destination.DeepLink(UrlAction(brandOffers, null)))
        })
    }

    override fun onResume() {
        super.onResume()
        // The map screen is tracked on every resume, returns to it included.
        stateAnalyticsService.trackMapScreen()
    }

    override fun onDestroyView() {
        // Cancelled before super, so the view model gets no marker reports after the view has
        // gone.
        visibleMarkersSubscription?.unsubscribe()
        super.onDestroyView()
    }
}
