package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.galratra.android.selrator.ui.PunchCircle;

/**
 * Exposes the views of the included punch circle layout. The dialog bindings hold it at binding
 * index 2 and watch it as field 0. There is no inflate method here, so instances come from
 * subclasses.
 */
public abstract class PunchCircleBinding extends ViewDataBinding {
  public final View container;

  public final LinearLayout historyRow;

  public final ImageView statusIcon;

  public final Group infoGroup;

  public final ImageView actionIcon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final FrameLayout circleFrame;

  /**
   * The layout holds two PunchCircle views, a main one and a secondary one.
   */
  public final PunchCircle punchCircleMain;

  public final PunchCircle punchCircleSecondary;

  public final TextView valueText;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView label5;

  public final ImageView chevronIcon;

  /**
   * Subclasses pass views in this exact parameter order. Swapping two views of the same type would
   * compile but bind the wrong view.
   */
  protected PunchCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View container, LinearLayout historyRow, ImageView statusIcon, Group infoGroup,
      ImageView actionIcon, TextView titleText, TextView subtitleText, FrameLayout circleFrame,
      PunchCircle punchCircleMain, PunchCircle punchCircleSecondary, TextView valueText,
      TextView label1, TextView label2, TextView label3, TextView label4, TextView label5,
      ImageView chevronIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.historyRow = historyRow;
    this.statusIcon = statusIcon;
    this.infoGroup = infoGroup;
    this.actionIcon = actionIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.circleFrame = circleFrame;
    this.punchCircleMain = punchCircleMain;
    this.punchCircleSecondary = punchCircleSecondary;
    this.valueText = valueText;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.chevronIcon = chevronIcon;
  }
}
