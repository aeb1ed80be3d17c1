/*
 * Binds the chatmessagelayout layout, which holds a text view, a ChatIconImageView and a
 * ConstraintLayout container. It binds them to three values: the chat message, a Spannable of
 * formatted response text and a LinkMovementMethod. The setters are abstract, so a subclass stores
 * each value and schedules the view update. The getters return the last stored value, or null
 * before any is set. The static inflate and bind methods reach ViewDataBinding with the
 * chatmessagelayout resource and use the default binding component when none is passed.
 */
package com.welnolor.mobilechat.databinding;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;
import com.welnolor.mobilechat.models.ADPChatMessage;
import com.welnolor.mobilechat.ui.ChatIconImageView;

public abstract class ChatmessagelayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ChatIconImageView imageView;

  @NonNull
  public final ConstraintLayout messageMarginContainer;

  @Bindable
  protected ADPChatMessage mMessage;

  /**
   * A Spannable lets the text carry spans such as clickable links.
   */
  @Bindable
  protected Spannable mFormattedResponse;

  /**
   * A TextView passes taps on clickable spans to their handlers only when its movement method is a
   * LinkMovementMethod, so this value goes together with the formatted response.
   */
  @Bindable
  protected LinkMovementMethod mLinkMovementMethod;

  protected ChatmessagelayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, ChatIconImageView imageView, ConstraintLayout messageMarginContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.imageView = imageView;
    // These view references are final and set once here, so they stay the same for the life of the
    // binding.
    this.messageMarginContainer = messageMarginContainer;
  }

  public abstract void setMessage(@Nullable ADPChatMessage message);

  @Nullable
  public ADPChatMessage getMessage() {
    return mMessage;
  }

  public abstract void setFormattedResponse(@Nullable Spannable formattedResponse);

  @Nullable
  public Spannable getFormattedResponse() {
    return mFormattedResponse;
  }

  public abstract void setLinkMovementMethod(@Nullable LinkMovementMethod linkMovementMethod);

  @Nullable
  public LinkMovementMethod getLinkMovementMethod() {
    return mLinkMovementMethod;
  }

  @NonNull
  public static ChatmessagelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatmessagelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatmessagelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is not added to root, but root still supplies its layout
    // parameters.
    return ViewDataBinding.<ChatmessagelayoutBinding>inflateInternal(inflater, R.layout.chatmessagelayout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatmessagelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so the caller must attach it.
    return ViewDataBinding.<ChatmessagelayoutBinding>inflateInternal(inflater, R.layout.chatmessagelayout, null, false, component);
  }

  public static ChatmessagelayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatmessagelayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a chatmessagelayout layout.
    return (ChatmessagelayoutBinding)bind(component, view, R.layout.chatmessagelayout);
  }
}
