/*
 * Drives the offers widget's views through four states (loading, error, offers and empty) by
 * toggling the visibility of their layers and filling their texts from an OffersWidgetUiModel. The
 * adapter is attached once at construction, adjustUiFor installs the layout manager for a style,
 * and render is called for each new model. Button clicks go to the shared OfferWidgetListener, and
 * the error retry switches straight back to the loading view.
 */
package com.solsaren.poweredby.ui.widget

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Layer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dosh.core.model.OffersWidgetItem

internal class OffersWidgetRenderer(
    private val offersAdapter: OffersWidgetAdapter,
    private val offersLoadingView: View,
    private val offersRecyclerView: RecyclerView,
    private val offersButton: Button,
    private val offersLayer: Layer,
    private val emptyTitleTextView: TextView,
    private val emptyBodyTextView: TextView,
    private val emptyButton: TextView,
    private val emptyLayer: Layer,
    private val errorLogoImageView: ImageView,
    private val errorTitleTextView: TextView,
    private val errorBodyTextView: TextView,
    private val errorButton: TextView,
    private val errorLayer: Layer,
    internal val offerWidgetListener: OfferWidgetListener
) {

    private val context: Context = offersLoadingView.context

    init {
        // Keeps up to 20 recycled holders for the view type keyed by the hash of the
        // OffersWidgetItem class.
        offersRecyclerView.recycledViewPool.setMaxRecycledViews(OffersWidgetItem::class.java.hashCode(), 20)
        offersRecyclerView.adapter = offersAdapter
    }

    private fun showLoading() {
        errorLayer.visibility = View.GONE
        emptyLayer.visibility = View.GONE
        offersLayer.visibility = View.GONE
        offersLoadingView.visibility = View.VISIBLE
    }

    /**
     * Horizontal lists keep the RecyclerView's padding, vertical lists clear all of it, and grids
     * clear only the top padding and take maxColumns from the card bounds as their column count.
     */
    fun adjustUiFor(style: Style, widgetViewBounds: WidgetViewBounds) {
        offersRecyclerView.layoutManager = when (style) {
            Style.HorizontalList -> {
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            Style.VerticalList -> {
                offersRecyclerView.setPadding(0, 0, 0, 0)
                LinearLayoutManager(context)
            }
            Style.Grid -> {
                offersRecyclerView.setPadding(
                    offersRecyclerView.paddingLeft,
                    0,
                    offersRecyclerView.paddingRight,
                    offersRecyclerView.paddingBottom
                )
                GridLayoutManager(context, widgetViewBounds.activationCardViewBounds.maxColumns)
            }
        }
    }

    /**
     * The checks run in a fixed order, so loading wins over error, error over offers, and offers
     * over empty; if none of them holds, the views stay as they were.
     */
    fun render(uiModel: OffersWidgetUiModel) {
        when {
            uiModel.isLoading -> {
                showLoading()
            }
            uiModel.showErrorState() -> {
                errorLayer.visibility = View.VISIBLE
                emptyLayer.visibility = View.GONE
                offersLayer.visibility = View.GONE

                // A missing title or body hides its view instead of leaving stale text visible.
                uiModel.errorState?.errorTitleText?.let { errorTitleText ->
                    errorTitleTextView.visibility = View.VISIBLE
                    errorTitleTextView.text = errorTitleText
                } ?: run {
                    errorTitleTextView.visibility = View.GONE
                }

                uiModel.errorState?.errorBodyText?.let { errorBodyText ->
                    errorBodyTextView.visibility = View.VISIBLE
                    errorBodyTextView.text = errorBodyText
                } ?: run {
                    errorBodyTextView.visibility = View.GONE
                }

                // Without supplied text, the button falls back to a fixed label.
                uiModel.errorState?.errorButtonText?.let { errorButtonText ->
                    errorButton.text = errorButtonText
                } ?: run {
                    errorButton.text = "Try again"
                }

                offersLoadingView.visibility = View.GONE
                // The logo is shown here and made INVISIBLE, not GONE, in the empty state, so it
                // still keeps its layout space there.
                errorLogoImageView.visibility = View.VISIBLE

                // Each render replaces the listener, so a click reports the throwable of the
                // latest error model and then shows the loading view without waiting for a new
                // model.
                errorButton.setOnClickListener {
                    offerWidgetListener.onTryAgainClicked(uiModel.errorState?.throwable)
                    showLoading()
                }
            }
            uiModel.showOffers() -> {
                emptyLayer.visibility = View.GONE
                offersLayer.visibility = View.VISIBLE
                errorLayer.visibility = View.GONE

                offersAdapter.update(uiModel.offerState?.offerItems)

                offersButton.text = uiModel.offerState?.offersButtonText

                offersLoadingView.visibility = View.GONE

                // The click listener is set only when an action exists; with no action, any
                // listener from an earlier render stays on the button.
                uiModel.offerState?.offersButtonAction?.let { urlAction ->
                    offersButton.setOnClickListener {
                        offerWidgetListener.onOffersButtonClick(urlAction)
                    }
                }
            }
            uiModel.showEmptyState() -> {
                offersLayer.visibility = View.GONE
                emptyLayer.visibility = View.VISIBLE
                errorLayer.visibility = View.GONE

                errorLogoImageView.visibility = View.INVISIBLE

                emptyTitleTextView.text = uiModel.emptyState?.emptyTitleText
                emptyBodyTextView.text = uiModel.emptyState?.emptyBodyText
                emptyButton.text = uiModel.emptyState?.emptyButtonText

                offersLoadingView.visibility = View.GONE

                // The listener is replaced on each empty render and only notifies the
                // OfferWidgetListener.
                emptyButton.setOnClickListener {
                    offerWidgetListener.onEmptyStateButtonClick()
                }
            }
        }
    }
}
