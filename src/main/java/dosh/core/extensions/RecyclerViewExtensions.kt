package dosh.core.extensions

import androidx.recyclerview.widget.RecyclerView

/**
 * Saves the RecyclerView scroll state, runs the provided [action] and restores the scroll state to the
 * previous value. Running [action] will usually cause the scroll state to reset to 0, so this method
 * applies that value from before invoking [action]
 */
fun RecyclerView.restoreStateAfter(action: (RecyclerView) -> Unit) {
    // The state is saved before action because action may reset the scroll position. With no
    // layout manager, nothing is saved or restored.
    val savedState = layoutManager?.onSaveInstanceState()
    action(this)
    layoutManager?.onRestoreInstanceState(savedState)
}
