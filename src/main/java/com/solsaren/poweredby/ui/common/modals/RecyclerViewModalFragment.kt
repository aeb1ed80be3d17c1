/*
 * Base for modals whose body is a RecyclerView sized to its content, but never taller than the
 * space the modal has. onViewCreated turns on height constraints and turns off dragging.
 * updateMaxHeightConstraints strips the slidable layout's vertical padding and pins the recycler's
 * height through the shared constraintSet. Subclasses supply the layout, the recycler and the
 * height the content wants.
 */
package com.solsaren.poweredby.ui.common.modals

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.DraggableScrollView
import kotlin.math.min

internal abstract class RecyclerViewModalFragment : ModalFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        constrainedHeight = true
        draggable = false
    }

    override fun updateMaxHeightConstraints(view: View, maxAvailableHeight: Int) {
        super.updateMaxHeightConstraints(view, maxAvailableHeight)
        // Keep the horizontal padding of the slidable layout, drop the vertical one
        val slidableLayout: ScrollView = view.findViewById<DraggableScrollView>(ResourceIds.slidableLayout)
        val firstPaddingLeft = slidableLayout.paddingLeft
        val firstPaddingRight = view.findViewById<DraggableScrollView>(ResourceIds.slidableLayout).paddingRight
        view.findViewById<DraggableScrollView>(ResourceIds.slidableLayout).setPadding(
            firstPaddingLeft,
            0,
            firstPaddingRight,
            0
        )

        val recyclerView = getRecyclerView(view)

        val desiredHeight = calculateRecyclerViewHeight(view, maxAvailableHeight)
        // The content height is capped by the space available: a desired 900 with 600 available
        // gives 600, while a desired 400 stays 400.
        val actualHeight = min(maxAvailableHeight, desiredHeight)

        constraintSet.apply {
            val constraintLayout = getConstraintLayout(view)
            // Cloning copies the layout's current constraints first, so applyTo changes only the
            // recycler's height and keeps every other constraint.
            clone(constraintLayout)
            // The constraint is keyed on recyclerView.id, so the recycler needs an id in the
            // layout.
            constrainHeight(recyclerView.id, actualHeight)
            applyTo(constraintLayout)
        }
    }

    abstract fun getConstraintLayout(view: View): ConstraintLayout
    abstract fun getRecyclerView(view: View): RecyclerView
    /**
     * The result may exceed maxAvailableHeight, because the caller caps it.
     */
    abstract fun calculateRecyclerViewHeight(view: View, maxAvailableHeight: Int): Int
}
