/*
 * Declares the punch location warning layout's action button, icon, title and message views plus a
 * nullable warning text, and inflates punch_location_warning into a concrete binding. The short
 * inflate supplies the default component to the long one, which casts the result of
 * inflateInternal to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;

public abstract class PunchLocationWarningBinding extends ViewDataBinding {
  public final @NonNull Button actionButton;
  public final @NonNull ImageView warningIcon;
  public final @NonNull TextView warningTitle;
  public final @NonNull TextView warningMessage;
  /**
   * Set only through the abstract setter a subclass implements, and read back unchanged by
   * getWarningText; the annotations allow null.
   */
  protected String warningText;

  protected PunchLocationWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView warningIcon, TextView warningTitle, TextView warningMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.warningIcon = warningIcon;
    this.warningTitle = warningTitle;
    this.warningMessage = warningMessage;
  }

  public abstract void setWarningText(@Nullable String warningText);

  @Nullable
  public String getWarningText() {
    return warningText;
  }

  @NonNull
  public static PunchLocationWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PunchLocationWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the layout's binding class is not this type or a
    // subclass.
    return ((PunchLocationWarningBinding)ViewDataBinding.inflateInternal(inflater, R.layout.punch_location_warning, root, attachToRoot, component));
  }
}
