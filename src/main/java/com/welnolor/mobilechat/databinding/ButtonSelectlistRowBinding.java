/*
 * Binds the button_selectlist_row layout, a single Button, to a label, a click listener and an
 * index. Each of these can be null. The setters are abstract and a subclass provides them. The
 * getters return whatever value was last stored, or null if none was. All the static inflate and
 * bind overloads reach ViewDataBinding with this one layout resource and use the default binding
 * component when none is given.
 */
package com.welnolor.mobilechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;

public abstract class ButtonSelectlistRowBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSelectItem;

  @Bindable
  protected String mLabel;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected Integer mIndex;

  protected ButtonSelectlistRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSelectItem) {
    super(_bindingComponent, _root, _localFieldCount);
    // This is assigned once and is final, so the field always refers to the same Button.
    this.buttonSelectItem = buttonSelectItem;
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  @NonNull
  public static ButtonSelectlistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonSelectlistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonSelectlistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is not added to root, but root still shapes its layout
    // parameters.
    return ViewDataBinding.<ButtonSelectlistRowBinding>inflateInternal(inflater, R.layout.button_selectlist_row, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ButtonSelectlistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Neither a parent nor attachment is used, so the caller places the returned root view itself.
    return ViewDataBinding.<ButtonSelectlistRowBinding>inflateInternal(inflater, R.layout.button_selectlist_row, null, false, component);
  }

  public static ButtonSelectlistRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonSelectlistRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting only holds when the view is the root of a button_selectlist_row layout.
    return (ButtonSelectlistRowBinding)bind(component, view, R.layout.button_selectlist_row);
  }
}
