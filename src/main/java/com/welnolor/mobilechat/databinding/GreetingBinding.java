/*
 * Exposes the greeting layout's text views, avatar image and a plain view, and holds three
 * bindable values: whether to show the introduction, the introduction text and the greeting text.
 * The setters are abstract, so a concrete subclass records the value and schedules the view
 * update. The getters here only return what was last set. Inflate and bind overloads create the
 * binding from R.layout.greeting, and the shorter ones use the default binding component.
 */
package com.welnolor.mobilechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;

/**
 * Binding for the greeting layout: the greeting text, the optional introduction and the avatar.
 */
public abstract class GreetingBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView greetingIntroTxt;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final View view01;

  /**
   * Nullable Boolean; it stays null until setShowIntroText is called.
   */
  @Bindable
  protected Boolean mShowIntroText;

  @Bindable
  protected String mIntroText;

  @Bindable
  protected String mGreetingText;

  /**
   * The view arguments are assigned to the public fields unchanged; the subclass decides which
   * mapped views fill them.
   */
  protected GreetingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, TextView greetingIntroTxt, ImageView imageView2, View view01) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.greetingIntroTxt = greetingIntroTxt;
    this.imageView2 = imageView2;
    this.view01 = view01;
  }

  /**
   * Implementations store the value in mShowIntroText; the getter below reads that field.
   */
  public abstract void setShowIntroText(@Nullable Boolean show_intro_text);

  @Nullable
  public Boolean getShowIntroText() {
    return mShowIntroText;
  }

  public abstract void setIntroText(@Nullable String intro_text);

  @Nullable
  public String getIntroText() {
    // Returns the stored value only and does not read greetingIntroTxt, so it differs from the
    // screen if the view was changed directly.
    return mIntroText;
  }

  public abstract void setGreetingText(@Nullable String greeting_text);

  @Nullable
  public String getGreetingText() {
    return mGreetingText;
  }

  @NonNull
  public static GreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated greeting layout is added to root.
    return ViewDataBinding.<GreetingBinding>inflateInternal(inflater, R.layout.greeting, root, attachToRoot, component);
  }

  @NonNull
  public static GreetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GreetingBinding>inflateInternal(inflater, R.layout.greeting, null, false, component);
  }

  public static GreetingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GreetingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a greeting layout; the result is cast to this type.
    return (GreetingBinding)bind(component, view, R.layout.greeting);
  }
}
