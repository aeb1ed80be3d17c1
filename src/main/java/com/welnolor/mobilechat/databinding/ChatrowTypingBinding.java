/*
 * Typed handle for the chatrow_typing layout that exposes its image view and typing indicator and
 * declares no bindable variables. The static inflate and bind methods resolve the layout through
 * ViewDataBinding, cast the result to this type, and fill in the default binding component when
 * the caller passes none.
 */
package com.welnolor.mobilechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;
import com.welnolor.mobilechat.ui.TypingIndicatorView;

public abstract class ChatrowTypingBinding extends ViewDataBinding {
  public final ImageView imageView;

  /**
   * Indicator view from the app's ui package; this binding only exposes it and sets nothing on it.
   */
  public final TypingIndicatorView typingIndicatorView;

  protected ChatrowTypingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TypingIndicatorView typingIndicatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.typingIndicatorView = typingIndicatorView;
  }

  public static ChatrowTypingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ChatrowTypingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatrowTypingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The explicit type argument fixes the return type; root and attachToRoot follow the usual
    // LayoutInflater rules.
    return ViewDataBinding.<ChatrowTypingBinding>inflateInternal(inflater, R.layout.chatrow_typing, root, attachToRoot, component);
  }

  @Deprecated
  public static ChatrowTypingBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ChatrowTypingBinding>inflateInternal(inflater, R.layout.chatrow_typing, null, false, component);
  }

  public static ChatrowTypingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing chatrow_typing view tree instead of inflating a new one.
   */
  @Deprecated
  public static ChatrowTypingBinding bind(View view, Object component) {
    return (ChatrowTypingBinding)bind(component, view, R.layout.chatrow_typing);
  }
}
