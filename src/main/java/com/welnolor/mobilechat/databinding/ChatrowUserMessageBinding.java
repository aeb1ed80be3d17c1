/*
 * Typed handle for the chatrow_user_message layout: it exposes the message body and timestamp text
 * views and holds the message variable that a subclass renders into them. The static inflate and
 * bind methods resolve the layout through ViewDataBinding, cast the result to this type, and use
 * the default binding component when the caller gives none.
 */
package com.welnolor.mobilechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;
import com.welnolor.mobilechat.models.ADPChatMessage;

public abstract class ChatrowUserMessageBinding extends ViewDataBinding {
  public final TextView content;

  public final TextView dateTime;

  /**
   * Message last passed to setMessage; may be null, and in that case the subclass clears both text
   * views.
   */
  protected ADPChatMessage mMessage;

  protected ChatrowUserMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, TextView dateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.dateTime = dateTime;
  }

  /**
   * The implementation stores the message and schedules a rebind instead of writing the views at
   * once.
   */
  public abstract void setMessage(ADPChatMessage message);

  public ADPChatMessage getMessage() {
    return mMessage;
  }

  public static ChatrowUserMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ChatrowUserMessageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatrowUserMessageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return ViewDataBinding.<ChatrowUserMessageBinding>inflateInternal(inflater, R.layout.chatrow_user_message, root, attachToRoot, component);
  }

  @Deprecated
  public static ChatrowUserMessageBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ChatrowUserMessageBinding>inflateInternal(inflater, R.layout.chatrow_user_message, null, false, component);
  }

  public static ChatrowUserMessageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing chatrow_user_message view tree instead of inflating a new one.
   */
  @Deprecated
  public static ChatrowUserMessageBinding bind(View view, Object component) {
    return (ChatrowUserMessageBinding)bind(component, view, R.layout.chatrow_user_message);
  }
}
