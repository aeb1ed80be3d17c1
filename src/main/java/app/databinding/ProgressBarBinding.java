/*
 * View binding for a layout whose root is itself a ProgressBar; bind casts the given view and
 * exposes it as progressBar.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

public final class ProgressBarBinding {
  private final ProgressBar bind;

  public final ProgressBar progressBar;

  private ProgressBarBinding(ProgressBar bind, ProgressBar progressBar) {
    this.bind = bind;
    this.progressBar = progressBar;
  }

  public static ProgressBarBinding bind(View rootView) {
    // A null view throws with message rootView; a view that is not a ProgressBar fails the cast
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ProgressBar progressBar = (ProgressBar) rootView;

    return new ProgressBarBinding((ProgressBar) rootView, progressBar);
  }
}
