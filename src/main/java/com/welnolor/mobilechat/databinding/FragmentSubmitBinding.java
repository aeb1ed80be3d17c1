/*
 * Holds the two text views of the submit confirmation layout and creates them, either by inflating
 * the layout or by binding an existing view. Every inflate and bind overload ends in the base
 * class's inflateInternal or bind with R.layout.fragment_submit. The shorter overloads fill in the
 * default binding component. FragmentSubmitBindingImpl maps the views and passes them to the
 * constructor.
 */
package com.welnolor.mobilechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;

/**
 * Binding for the fragment_submit layout: the confirmation shown after a survey is sent.
 */
public abstract class FragmentSubmitBinding extends ViewDataBinding {
  @NonNull
  public final TextView submitConfirmation;

  @NonNull
  public final TextView submitSurveySent;

  protected FragmentSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView submitConfirmation,
      TextView submitSurveySent) {
    // _localFieldCount is the number of observed fields; FragmentSubmitBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitConfirmation = submitConfirmation;
    this.submitSurveySent = submitSurveySent;
  }

  @NonNull
  public static FragmentSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root may supply layout parameters, and attachToRoot decides whether
    // the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubmitBinding>inflateInternal(inflater, R.layout.fragment_submit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach the layout.
    return ViewDataBinding.<FragmentSubmitBinding>inflateInternal(inflater, R.layout.fragment_submit, null, false, component);
  }

  public static FragmentSubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubmitBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_submit layout; the result is cast to this
    // type.
    return (FragmentSubmitBinding)bind(component, view, R.layout.fragment_submit);
  }
}
