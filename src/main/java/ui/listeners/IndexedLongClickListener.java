/*
 * Long-click listener bound to a fixed position. It forwards that position and the view to a
 * handler and returns the handler's answer.
 */
package ui.listeners;

import android.view.View;

/**
 * OnLongClickListener that passes a position to a long click handler.
 *
 */
public final class IndexedLongClickListener implements View.OnLongClickListener {
    final IndexedLongClickListener.LongClickHandler handler;
    final int position;

    public IndexedLongClickListener(IndexedLongClickListener.LongClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // The handler's return value goes straight back to Android as whether the long click was
        // consumed.
        return handler.handleLongClick(position, view);
    }

    public interface LongClickHandler {
        boolean handleLongClick(int position, View view);
    }
}
