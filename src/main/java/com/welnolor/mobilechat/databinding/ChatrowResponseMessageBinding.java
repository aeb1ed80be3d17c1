/*
 * Declares the binding type for the chatrow_response_message layout. It exposes a content text
 * view, four views named as images and a margin container. It holds six bindable values: avatar
 * data, a formatted Spannable response, a LinkMovementMethod, the chat message, a Boolean
 * showInitials flag and the user's initials. Each value has a getter here and an abstract setter
 * left to a subclass, so whatever a setter changes in the views is decided there. Static inflate
 * and bind factories all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.chatrow_response_message, and fill in DataBindingUtil.getDefaultComponent() when no
 * component is passed.
 */
package com.welnolor.mobilechat.databinding;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;
import com.welnolor.mobilechat.models.ADPChatMessage;

public abstract class ChatrowResponseMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed only as View, like imageView001, so only View methods such as setVisibility apply
   * without a cast.
   */
  @NonNull
  public final View imageView0;

  @NonNull
  public final View imageView001;

  @NonNull
  public final ImageView imageView03;

  @NonNull
  public final ConstraintLayout messageMarginContainer;

  /**
   * The bindable fields are protected so a subclass setter can write them directly before
   * notifying observers.
   */
  @Bindable
  protected String mAvatarData;

  /**
   * A Spannable can carry styles and ClickableSpan regions, unlike a plain String.
   */
  @Bindable
  protected Spannable mFormattedResponse;

  /**
   * In Android, a LinkMovementMethod set on a TextView is what lets ClickableSpan regions in its
   * text respond to taps.
   */
  @Bindable
  protected LinkMovementMethod mLinkMovementMethod;

  @Bindable
  protected ADPChatMessage mMessage;

  /**
   * Being a boxed Boolean, this has three states: null, true and false, and unboxing a null throws
   * NullPointerException.
   */
  @Bindable
  protected Boolean mShowInitials;

  @Bindable
  protected String mUserInitials;

  /**
   * The constructor fixes the view fields once; they are final and marked NonNull, so a subclass
   * must pass real views.
   */
  protected ChatrowResponseMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, ImageView imageView, View imageView0,
      View imageView001, ImageView imageView03, ConstraintLayout messageMarginContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.imageView = imageView;
    this.imageView0 = imageView0;
    this.imageView001 = imageView001;
    this.imageView03 = imageView03;
    this.messageMarginContainer = messageMarginContainer;
  }

  /**
   * Each setter is abstract; the getter returns whatever that setter last stored, and null if it
   * was never called.
   */
  public abstract void setAvatarData(@Nullable String avatarData);

  @Nullable
  public String getAvatarData() {
    return mAvatarData;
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

  public abstract void setMessage(@Nullable ADPChatMessage message);

  @Nullable
  public ADPChatMessage getMessage() {
    return mMessage;
  }

  public abstract void setShowInitials(@Nullable Boolean showInitials);

  @Nullable
  public Boolean getShowInitials() {
    return mShowInitials;
  }

  public abstract void setUserInitials(@Nullable String userInitials);

  @Nullable
  public String getUserInitials() {
    return mUserInitials;
  }

  @NonNull
  public static ChatrowResponseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, inflating with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatrowResponseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout parameters and the caller adds
    // the root itself.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatrowResponseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The layout id selects both the layout to inflate and the binding type that the base class
    // returns.
    return ViewDataBinding.<ChatrowResponseMessageBinding>inflateInternal(inflater, R.layout.chatrow_response_message, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ChatrowResponseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ChatrowResponseMessageBinding>inflateInternal(inflater, R.layout.chatrow_response_message, null, false, bindingComponent);
  }

  public static ChatrowResponseMessageBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatrowResponseMessageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on chatrow_response_message mapping to this binding type.
    return (ChatrowResponseMessageBinding)bind(bindingComponent, view, R.layout.chatrow_response_message);
  }
}
