/*
 * Binds the button_select_row layout, which is a single Button, to three nullable values: a label,
 * a click listener and an index. Subclasses implement the abstract setters, which store each value
 * and schedule a view update. The getters here only return the stored field, so each one reads
 * null until its setter has been called. Every static inflate and bind method reaches
 * ViewDataBinding with this one layout resource, and the default binding component is filled in
 * when the caller passes none.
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

public abstract class ButtonSelectRowBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSelectItem;

  @Bindable
  protected String mLabel;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected Integer mIndex;

  protected ButtonSelectRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSelectItem) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view reference is final and assigned once here, so it stays the same for the life of the
    // binding.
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
  public static ButtonSelectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, using the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonSelectRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonSelectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the new view is not added to root, though root still supplies its
    // layout parameters.
    return ViewDataBinding.<ButtonSelectRowBinding>inflateInternal(inflater, R.layout.button_select_row, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ButtonSelectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<ButtonSelectRowBinding>inflateInternal(inflater, R.layout.button_select_row, null, false, component);
  }

  public static ButtonSelectRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonSelectRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a button_select_row layout for the cast to hold.
    return (ButtonSelectRowBinding)bind(component, view, R.layout.button_select_row);
  }
}
