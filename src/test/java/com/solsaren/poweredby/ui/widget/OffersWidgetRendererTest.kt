/*
 * Inflates the offers widget layout into a bare ConstraintLayout and builds the renderer from its
 * views. It then renders a UI model that holds only an error state, and clicks the error button.
 * The listener stores each throwable passed to onTryAgainClicked in retried. The test can
 * therefore check both the drawn error state and the retry path that follows the click, including
 * the switch back to loading that happens without a new render.
 */
package com.solsaren.poweredby.ui.widget

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.solsaren.poweredby.R
import dosh.core.model.OfferItemActivationDetails
import dosh.core.model.UrlAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The offers widget's states as the renderer draws them: an error shows its texts (hiding a missing
 * one) and its button retries with the error it showed, going back to loading at once.
 */
@RunWith(RobolectricTestRunner::class)
class OffersWidgetRendererTest {
    /**
     * Only onTryAgainClicked fills this list; entries may be null because the callback's parameter
     * is nullable.
     */
    private val retried = mutableListOf<Throwable?>()
    /**
     * The other three callbacks do nothing, so the retry is the only thing observed. The same
     * listener goes to both the adapter and the renderer.
     */
    private val listener = object : OfferWidgetListener {
        override fun onOfferActivationStarted(offerItemActivationDetails: OfferItemActivationDetails) = Unit
        override fun onEmptyStateButtonClick() = Unit
        override fun onDeepLinkTriggered(urlAction: UrlAction) = Unit
        override fun onTryAgainClicked(throwable: Throwable?) {
            retried.add(throwable)
        }
    }

    @Test
    fun errorShowsItsTextsAndRetriesWithItsError() {
        val context = RuntimeEnvironment.getApplication()
        val root = ConstraintLayout(context)
        // Inflating into root attaches the layout's views as its children, so each findViewById
        // below resolves against root.
        View.inflate(context, R.layout.offers_widget, root)
        // The views are passed positionally in the order the renderer's constructor takes them;
        // swapping two of the same type would still compile but draw into the wrong view.
        val renderer = OffersWidgetRenderer(
            OffersWidgetAdapter(Style.VerticalList, listener),
            root.findViewById(R.id.offersLoadingView),
            root.findViewById<RecyclerView>(R.id.offersRecyclerView),
            root.findViewById<Button>(R.id.offersButton),
            root.findViewById<Layer>(R.id.offersLayer),
            root.findViewById<TextView>(R.id.emptyTitleTextView),
            root.findViewById<TextView>(R.id.emptyBodyTextView),
            root.findViewById<TextView>(R.id.emptyButton),
            root.findViewById<Layer>(R.id.emptyLayer),
            root.findViewById<ImageView>(R.id.errorLogoImageView),
            root.findViewById<TextView>(R.id.errorTitleTextView),
            root.findViewById<TextView>(R.id.errorBodyTextView),
            root.findViewById<TextView>(R.id.errorButton),
            root.findViewById<Layer>(R.id.errorLayer),
            listener
        )
        val error = IllegalStateException("offline")

        // Only errorState is set: a title, two nulls and the exception, which the click below must
        // hand back.
        renderer.render(OffersWidgetUiModel(errorState = ErrorState("Offers are unavailable", null, null, error)))

        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.errorLayer).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.offersLayer).visibility)
        assertEquals("Offers are unavailable", root.findViewById<TextView>(R.id.errorTitleTextView).text.toString())
        // A null body is hidden with GONE rather than shown as an empty line.
        assertEquals(View.GONE, root.findViewById<View>(R.id.errorBodyTextView).visibility)
        // The error state was given no button text, yet the button reads Try again.
        assertEquals("Try again", root.findViewById<TextView>(R.id.errorButton).text.toString())

        root.findViewById<View>(R.id.errorButton).performClick()

        // Exactly one retry is reported, and it carries the same exception instance that was
        // rendered.
        assertEquals(listOf<Throwable?>(error), retried)
        // These two checks follow the click directly with no new render, so the button itself
        // switches the layers back to loading.
        assertEquals(View.GONE, root.findViewById<View>(R.id.errorLayer).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.offersLoadingView).visibility)
    }
}
