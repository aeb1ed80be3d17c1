/*
 * Declares the binding for a deep link chat row. It holds a content text view and an image view,
 * keeps link and title as bindable properties whose setters a subclass supplies, and creates
 * instances by inflating or binding the chatrow_deeplink layout. All the static factories funnel
 * into ViewDataBinding and use the default binding component unless one is passed.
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

public abstract class ChatrowDeeplinkBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imageView3;

  /**
   * Each field stays null until the subclass setter stores a value. The getters below only return
   * these fields.
   */
  @Bindable
  protected String mLink;

  @Bindable
  protected String mTitle;

  /**
   * Stores the two views in the order the subclass passes them from its bindings array.
   */
  protected ChatrowDeeplinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, ImageView imageView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.imageView3 = imageView3;
  }

  public abstract void setLink(@Nullable String link);

  @Nullable
  public String getLink() {
    return mLink;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Inflates with the default component. When attachToRoot is true, the row is added to root
   * immediately.
   */
  @NonNull
  public static ChatrowDeeplinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root view is not attached anywhere yet.
   */
  @NonNull
  public static ChatrowDeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatrowDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ChatrowDeeplinkBinding>inflateInternal(inflater, R.layout.chatrow_deeplink, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ChatrowDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ChatrowDeeplinkBinding>inflateInternal(inflater, R.layout.chatrow_deeplink, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated chatrow_deeplink view, using the default binding component.
   */
  public static ChatrowDeeplinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatrowDeeplinkBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ChatrowDeeplinkBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.chatrow_deeplink);
  }
}
