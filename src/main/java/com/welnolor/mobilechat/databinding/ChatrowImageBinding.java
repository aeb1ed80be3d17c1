/*
 * Declares the binding type for the chatrow_image layout, exposing its image view and progress
 * indicator as final fields set once by the protected constructor. Static factories either inflate
 * the layout or attach to an existing view. Each one ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.chatrow_image, and the overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent().
 */
package com.welnolor.mobilechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;

public abstract class ChatrowImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ProgressBar progressIndicator;

  protected ChatrowImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, ProgressBar progressIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.progressIndicator = progressIndicator;
  }

  @NonNull
  public static ChatrowImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatrowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout parameters, and the caller adds
    // the root view itself.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatrowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The layout id decides which layout is inflated and which binding type the base class builds
    // for it.
    return ViewDataBinding.<ChatrowImageBinding>inflateInternal(inflater, R.layout.chatrow_image, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ChatrowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ChatrowImageBinding>inflateInternal(inflater, R.layout.chatrow_image, null, false, bindingComponent);
  }

  public static ChatrowImageBinding bind(@NonNull View view) {
    // Attaches to a view that already exists rather than inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatrowImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the layout id chatrow_image, which tells the base class which binding to
    // create for the view.
    return (ChatrowImageBinding)bind(bindingComponent, view, R.layout.chatrow_image);
  }
}
