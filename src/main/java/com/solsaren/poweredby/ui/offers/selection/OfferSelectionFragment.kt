/*
 * Shows a bottom sheet that lists offers and, when one is tapped, closes itself and deep-links to
 * that brand's offers. onViewCreated builds the adapter, attaches it to the RecyclerView and
 * starts observing the ViewModel. Only then does it pass the offer and location lists from the
 * arguments to the ViewModel, whose rows come back through offersLiveData into the adapter. A tap
 * stores the chosen offer and location in fields and then asks the ViewModel, which answers
 * through navigationLiveData. The observer reads those fields, so they must be set before that
 * value arrives.
 */
package com.solsaren.poweredby.ui.offers.selection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dosh.core.Location
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.CardLinkContext
import dosh.core.model.OffersMapMarkerData
import dosh.core.model.UrlAction
import dosh.core.model.offers.BaseOfferUiModel

internal class OfferSelectionFragment(private val factory: ViewModelProvider.Factory) : BottomSheetDialogFragment() {

    /**
     * Created on first access from the factory given to the constructor, and scoped to this
     * fragment as its ViewModelStoreOwner.
     */
    private val offerSelectionViewModelLazy = lazy { ViewModelProvider(this, factory).get(OfferSelectionViewModel::class.java) }

    /**
     * Set only by onOfferClicked, in the same call as offerLocation; reading either before a tap
     * throws, so the navigation observer relies on a click having happened first.
     */
    private lateinit var cardLinkedOffer: OffersMapMarkerData

    private lateinit var offerSelectionAdapter: OfferSelectionAdapter

    private lateinit var offerLocation: Location

    protected val offerSelectionViewModel: OfferSelectionViewModel
        get() = offerSelectionViewModelLazy.value

    private fun observeViewModel() {
        // Both observers are tied to the view's lifecycle, so they stop at onDestroyView; the
        // sheet is dismissed for every value, including any that neither branch handles.
        offerSelectionViewModel.navigationLiveData.observe(this.viewLifecycleOwner, Observer { liveData ->
            this.dismiss()
            // Both states build the same BrandOffers link from the stored brand id, name, logo URL
            // and location.
            when (liveData) {
                OfferSelectionViewModel.AuthedState.UNAUTHED -> {
                    val offerDetails = DeepLinkAction.FeedNavigation.BrandOffers("",
                        cardLinkedOffer.brandId,
                        cardLinkedOffer.brandName,
                        cardLinkedOffer.brandLogo?.url,
                        cardLinkedOffer.brandLogo?.url,
                        offerLocation)

                    // With no NavigationManager instance the call is skipped, and only the
                    // dismissal happens.
                    NavigationManager.instance?.navigate(Destination.DeepLink(UrlAction(offerDetails, null)))
                }
                OfferSelectionViewModel.AuthedState.AUTHED -> {
                    val offerDetails = DeepLinkAction.FeedNavigation.BrandOffers("",
                        cardLinkedOffer.brandId,
                        cardLinkedOffer.brandName,
                        cardLinkedOffer.brandLogo?.url,
                        cardLinkedOffer.brandLogo?.url,
                        offerLocation)
                    NavigationManager.instance?.navigate(Destination.DeepLink(UrlAction(offerDetails, null)))
                }
                else -> { }
            }
        })
        // A null list is ignored, and the adapter keeps its current items.
        offerSelectionViewModel.offersLiveData.observe(this.viewLifecycleOwner, Observer {
            it?.let { offers ->
                offerSelectionAdapter.items = offers
            }
        })
    }

    /**
     * The fields are written before offerClicked because the ViewModel answers through
     * navigationLiveData, and its observer reads them.
     */
    private fun onOfferClicked(cardLinkedOffer: OffersMapMarkerData, offerLocation: Location) {
        this.cardLinkedOffer = cardLinkedOffer
        this.offerLocation = offerLocation
        offerSelectionViewModel.offerClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before observeViewModel, because the offers observer sets its
        // items.
        offerSelectionAdapter = OfferSelectionAdapter(activity as Context, object : OfferSelectionListener {
            override fun onItemClicked(wrapperItem: OfferSelectionWrapper) {
                // Footer rows are ignored; only offer rows lead to navigation.
                if (wrapperItem is OfferSelectionWrapper.Offer) {
                    onOfferClicked(wrapperItem.cardLinkedOffer, wrapperItem.location)
                }
            }

            override fun onCloseClicked() {
                dismiss()
            }

            override fun unlock(offer: BaseOfferUiModel) {
                dismiss()
                NavigationManager.instance?.navigate(Destination.CardLink(CardLinkContext.NORMAL))
            }
        })

        // this.view is the layout returned by onCreateView; if it has no matching RecyclerView the
        // list is not shown, but observing and loading still go ahead.
        val recyclerView = this.view!!.findViewById<RecyclerView>(ResourceIds.offerSelectionRecyclerView)
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = offerSelectionAdapter
        }

        observeViewModel()

        // Both lists must be present, as written by buildArguments; if either is missing, no rows
        // are created. The ViewModel pairs them by index, so locations must be at least as long as
        // offers.
        arguments?.let {
            val offers = it.getParcelableArrayList<OffersMapMarkerData>(ARG_OFFERS)
            val locations = it.getParcelableArrayList<Location>(ARG_LOCATIONS)
            if (offers != null && locations != null) {
                offerSelectionViewModel.createOffers(offers, locations)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.offerSelectionLayout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_OFFERS = "offers"
        private const val ARG_LOCATIONS = "locations"

        val TAG: String = OfferSelectionFragment::class.java.simpleName

        /**
         * Offers and locations are stored under separate keys and matched by position, so the i-th
         * location belongs to the i-th offer.
         */
        fun buildArguments(offers: ArrayList<OffersMapMarkerData>, locations: ArrayList<Location>): Bundle {
            val args = Bundle()
            args.putParcelableArrayList(ARG_OFFERS, offers)
            args.putParcelableArrayList(ARG_LOCATIONS, locations)
            return args
        }
    }
}
