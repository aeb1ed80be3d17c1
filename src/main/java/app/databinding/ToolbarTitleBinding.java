package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * View binding of toolbar_title, whose root is the toolbar itself. The app bar layouts include it
 * under the toolbar's id.
 */
public final class ToolbarTitleBinding {
  private final Toolbar rootView;

  public final Toolbar toolbar;

  private ToolbarTitleBinding(Toolbar rootView, Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  public Toolbar getRoot() {
    return rootView;
  }

  public static ToolbarTitleBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Toolbar toolbar = (Toolbar) rootView;

    return new ToolbarTitleBinding((Toolbar) rootView, toolbar);
  }
}
