/*
 * Abstract binding that exposes the views of the punch circle layout, included by both
 * offline-punch dialog variants as their punch-circle child. It holds only final references: the
 * constructor takes seventeen views from a subclass and stores them unchanged. There are no
 * variables, setters or inflate methods here, so the concrete subclass decides how the views are
 * found and bound.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.galratra.android.selrator.ui.PunchCircle;

public abstract class PunchCircleBinding extends ViewDataBinding {
  /**
   * container is typed as a plain View, so callers needing a specific view type must cast.
   */
  public final View container;

  public final LinearLayout buttonView;

  public final ImageView locationCheckIcon;

  /**
   * locationMap is a ConstraintLayout Group, which sets visibility for the views it references
   * rather than drawing anything itself.
   */
  public final Group locationMap;

  public final ImageView locationImage;

  public final TextView locationTitle;

  public final TextView locationLabel;

  public final FrameLayout permissionWarning;

  public final PunchCircle punchCircleMain;

  public final PunchCircle punchCircleSecondary;

  public final TextView punchAmPm;

  public final TextView punchTime2;

  public final TextView offlineTitle;

  public final TextView payPeriodTitle;

  public final TextView payPeriod;

  public final TextView punchTime1;

  public final ImageView quickClockFrequencyFailed;

  /**
   * Argument order must match what a subclass passes. Many neighbouring parameters share the
   * TextView type, so a swap still compiles but binds the wrong view.
   */
  protected PunchCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View container, LinearLayout buttonView, ImageView locationCheckIcon, Group locationMap,
      ImageView locationImage, TextView locationTitle, TextView locationLabel, FrameLayout permissionWarning,
      PunchCircle punchCircleMain, PunchCircle punchCircleSecondary, TextView punchAmPm,
      TextView punchTime2, TextView offlineTitle, TextView payPeriodTitle, TextView payPeriod, TextView punchTime1,
      ImageView quickClockFrequencyFailed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.buttonView = buttonView;
    this.locationCheckIcon = locationCheckIcon;
    this.locationMap = locationMap;
    this.locationImage = locationImage;
    this.locationTitle = locationTitle;
    this.locationLabel = locationLabel;
    this.permissionWarning = permissionWarning;
    this.punchCircleMain = punchCircleMain;
    this.punchCircleSecondary = punchCircleSecondary;
    this.punchAmPm = punchAmPm;
    this.punchTime2 = punchTime2;
    this.offlineTitle = offlineTitle;
    this.payPeriodTitle = payPeriodTitle;
    this.payPeriod = payPeriod;
    this.punchTime1 = punchTime1;
    this.quickClockFrequencyFailed = quickClockFrequencyFailed;
  }
}
