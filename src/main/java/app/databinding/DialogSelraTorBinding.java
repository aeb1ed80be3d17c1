/*
 * Base binding for the offline-punch dialog layout, shared by a guided variant and a no-guides
 * variant. Each variant fills the fields from its own mapped view array. The constructor stores
 * whatever views the subclass passes, so in the no-guides variant both guideline fields are null.
 * It looks up offlineEventScrollFrame itself. The static inflate methods go through the
 * data-binding library, which returns the concrete subclass for the inflated layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnolor.wiselymobile.R;
import com.galratra.android.ui.bottomsheets.ModalBottomSheet;

public abstract class DialogSelraTorBinding extends ViewDataBinding {
  public final Guideline guidelineStart;

  public final Guideline guidelineEnd;

  public final ModalBottomSheet bottomSheet;

  public final TextView positionTitle;

  public final AppCompatSpinner dropdownSpinner;

  public final PunchCircleBinding punchCircleBinding;

  public final LogAreaBaseBinding punchHistoryBinding;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Neither variant's bindings array holds a slot for this frame, so it is found by id in the root.
   */
  public final View offlineEventScrollFrame;

  /**
   * Subclasses pass the two included layouts' bindings already built; _localFieldCount is the
   * number of observed fields the subclass tracks, 2 in both shown variants.
   */
  protected DialogSelraTorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineStart, Guideline guidelineEnd, ModalBottomSheet bottomSheet,
      TextView positionTitle, AppCompatSpinner dropdownSpinner, PunchCircleBinding punchCircleBinding,
      LogAreaBaseBinding punchHistoryBinding, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.bottomSheet = bottomSheet;
    this.positionTitle = positionTitle;
    this.dropdownSpinner = dropdownSpinner;
    this.punchCircleBinding = punchCircleBinding;
    this.punchHistoryBinding = punchHistoryBinding;
    this.swipeRefresh = swipeRefresh;
    // findViewById returns null when the inflated root has no view with this id, so callers must
    // check before use.
    this.offlineEventScrollFrame = _root.findViewById(R.id.offlineEventScrollFrame);
  }

  public static DialogSelraTorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set for the whole app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelraTorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogSelraTorBinding>inflateInternal(inflater, R.layout.dialog_offline_punch_c, root, attachToRoot, component);
  }
}
