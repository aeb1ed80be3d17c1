package ui.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Helper method for getting the current snapped position in a [RecyclerView]
 */
fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    // Returns -1 when no layout manager is attached or no view is currently snapped.
    val layoutManager: RecyclerView.LayoutManager = recyclerView.layoutManager ?: return -1
    val snapView: View = findSnapView(layoutManager) ?: return -1
    return layoutManager.getPosition(snapView)
}
