/*
 * Declares the views and bindable values of the chatrow_selectionbox_row layout. Its views are two
 * Buttons, TextViews for content, secondary content and an alert label, an alert ImageView, and
 * several layout containers. Static factories inflate that layout or bind an existing view. The
 * protected constructor receives the located views from a concrete subclass and stores them in
 * final fields, fixed for the life of the binding. Values come in through the abstract setters,
 * which the subclass implements, and go back out through the getters, which return the last stored
 * value unchanged.
 */
package com.welnolor.mobilechat.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;
import com.google.android.flexbox.FlexboxLayout;

public abstract class ChatrowSelectionboxRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertLabel;

  @NonNull
  public final LinearLayout alertLinear;

  @NonNull
  public final Button boxbuttonSelectItem;

  @NonNull
  public final Button buttonSelectItem;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView secondaryContent;

  @NonNull
  public final LinearLayout secondaryLinear;

  @NonNull
  public final FrameLayout selectionContainer;

  @NonNull
  public final FlexboxLayout selflexbox;

  @NonNull
  public final LinearLayout tertiaryLinear;

  @NonNull
  public final ConstraintLayout titleContainer;

  @Bindable
  protected Integer mAlertColor;

  @Bindable
  protected Drawable mAlertDrawable;

  @Bindable
  protected String mAlertLabelText;

  /**
   * Holds the listener passed to setClickListener; this class only stores it and hands it back
   * from getClickListener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected Integer mIndex;

  @Bindable
  protected Boolean mIsSelectionBox;

  @Bindable
  protected String mLabel;

  @Bindable
  protected String mSelectionBoxSecondaryText;

  @Bindable
  protected String mSelectionBoxTitle;

  /**
   * Parameters follow the alphabetical order of the view fields, matching the assignments below;
   * _localFieldCount goes straight to ViewDataBinding as the number of observed fields.
   */
  protected ChatrowSelectionboxRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView alertIcon, TextView alertLabel, LinearLayout alertLinear,
      Button boxbuttonSelectItem, Button buttonSelectItem, ConstraintLayout constraintContainer,
      TextView content, TextView secondaryContent, LinearLayout secondaryLinear,
      FrameLayout selectionContainer, FlexboxLayout selflexbox, LinearLayout tertiaryLinear,
      ConstraintLayout titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertIcon = alertIcon;
    this.alertLabel = alertLabel;
    this.alertLinear = alertLinear;
    this.boxbuttonSelectItem = boxbuttonSelectItem;
    this.buttonSelectItem = buttonSelectItem;
    this.constraintContainer = constraintContainer;
    this.content = content;
    this.secondaryContent = secondaryContent;
    this.secondaryLinear = secondaryLinear;
    this.selectionContainer = selectionContainer;
    this.selflexbox = selflexbox;
    this.tertiaryLinear = tertiaryLinear;
    this.titleContainer = titleContainer;
  }

  /**
   * Abstract, like every setter here, so the subclass chooses how a new value is recorded and
   * applied; getAlertColor returns the stored value, possibly null.
   */
  public abstract void setAlertColor(@Nullable Integer AlertColor);

  @Nullable
  public Integer getAlertColor() {
    return mAlertColor;
  }

  public abstract void setAlertDrawable(@Nullable Drawable AlertDrawable);

  @Nullable
  public Drawable getAlertDrawable() {
    return mAlertDrawable;
  }

  public abstract void setAlertLabelText(@Nullable String AlertLabelText);

  @Nullable
  public String getAlertLabelText() {
    return mAlertLabelText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setIndex(@Nullable Integer Index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  public abstract void setIsSelectionBox(@Nullable Boolean IsSelectionBox);

  @Nullable
  public Boolean getIsSelectionBox() {
    return mIsSelectionBox;
  }

  public abstract void setLabel(@Nullable String Label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  public abstract void setSelectionBoxSecondaryText(@Nullable String SelectionBoxSecondaryText);

  @Nullable
  public String getSelectionBoxSecondaryText() {
    return mSelectionBoxSecondaryText;
  }

  public abstract void setSelectionBoxTitle(@Nullable String SelectionBoxTitle);

  @Nullable
  public String getSelectionBoxTitle() {
    return mSelectionBoxTitle;
  }

  /**
   * Inflates chatrow_selectionbox_row with the default DataBindingComponent; with attachToRoot
   * true the new view is added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ChatrowSelectionboxRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller supply the binding component; the non-deprecated overload above delegates here
   * and the result is cast to this type.
   */
  @NonNull
  @Deprecated
  public static ChatrowSelectionboxRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ChatrowSelectionboxRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chatrow_selectionbox_row, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ChatrowSelectionboxRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatrowSelectionboxRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ChatrowSelectionboxRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chatrow_selectionbox_row, null, false, component);
  }

  /**
   * Binds an existing view from chatrow_selectionbox_row with the default component, without
   * inflating anything.
   */
  public static ChatrowSelectionboxRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatrowSelectionboxRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so ViewDataBinding binds the view as this layout before the cast.
    return (ChatrowSelectionboxRowBinding)bind(component, view, R.layout.chatrow_selectionbox_row);
  }
}
