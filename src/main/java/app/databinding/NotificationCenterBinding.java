/*
 * Declares the notification center screen's views and bindable state, and inflates the
 * fragment_notification_center layout into a concrete binding. The two inflate methods chain: the
 * short one supplies the default binding component, and the long one casts what inflateInternal
 * returns to this type. The layout's binding must therefore be this class or a subclass.
 * Subclasses keep each bindable value in the protected fields here and apply them to the views
 * when bindings run.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.wiselymobile.R;

public abstract class NotificationCenterBinding extends ViewDataBinding {
  public final @NonNull View divider;
  public final @NonNull Group group;
  public final @NonNull Guideline guideline;
  public final @NonNull RecyclerView recyclerView;
  public final @NonNull TextView markAllReadButton;
  public final @NonNull TextView deleteAllButton;
  public final @NonNull TextView emptyMessage;
  /**
   * Subclass setters write the four booleans and two listeners below, and bindings read them. Only
   * the link flag, the header flag and the two listeners have abstract setters here.
   */
  protected boolean isLinkEnabled;

  protected boolean isHeaderEnabled;

  protected boolean footerVisible;

  protected boolean headerVisible;

  protected View.OnClickListener clickListener;

  protected View.OnClickListener secondaryClickListener;

  protected NotificationCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, Group group, Guideline guideline, RecyclerView recyclerView,
      TextView markAllReadButton, TextView deleteAllButton, TextView emptyMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.group = group;
    this.guideline = guideline;
    this.recyclerView = recyclerView;
    this.markAllReadButton = markAllReadButton;
    this.deleteAllButton = deleteAllButton;
    this.emptyMessage = emptyMessage;
  }

  public abstract void setIsLinkEnabled(boolean isLinkEnabled);

  public abstract void setIsHeaderEnabled(boolean isHeaderEnabled);

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setSecondaryClickListener(View.OnClickListener secondaryClickListener);

  @NonNull
  public static NotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((NotificationCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification_center, root, attachToRoot, component));
  }
}
