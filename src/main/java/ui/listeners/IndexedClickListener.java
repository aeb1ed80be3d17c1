/*
 * Click listener bound to a fixed position, passing that position and the clicked view to a shared
 * handler.
 */
package ui.listeners;

import android.view.View;

/**
 * OnClickListener that passes a position to a click handler.
 *
 */
public final class IndexedClickListener implements View.OnClickListener {
    final IndexedClickListener.ClickHandler handler;
    final int position;

    public IndexedClickListener(IndexedClickListener.ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed at construction, so the handler sees the index this listener was
        // created with, even if the view is reused.
        handler._internalCallbackOnClick(position, view);
    }

    public interface ClickHandler {
        void _internalCallbackOnClick(int viewIndex, View view);
    }
}
