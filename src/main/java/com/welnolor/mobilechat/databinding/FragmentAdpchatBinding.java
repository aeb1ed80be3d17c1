/*
 * Typed handle for the fragment_adpchat layout. It exposes the chat list, progress bar, error
 * text, message entry box and send button, a Group that spans the main chat views, and the binding
 * of an included subject prompt layout. It declares two variables: the fragment and a
 * ChatViewModel, with getters that return whatever the abstract setters last stored. The static
 * inflate and bind methods resolve the layout through ViewDataBinding, cast the result to this
 * type, and use the default binding component when the caller passes none.
 */
package com.welnolor.mobilechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.mobilechat.R;
import com.welnolor.mobilechat.ui.ADPChatFragment;
import com.welnolor.mobilechat.viewmodels.ChatViewModel;

public abstract class FragmentAdpchatBinding extends ViewDataBinding {
  public final TextView chatErrorView;

  public final LinearLayout chatmessagebox;

  public final EditText etNewMessageText;

  public final ImageButton ibSendMessage;

  public final View messageBorder;

  /**
   * ConstraintLayout Group that changes visibility for every view it references at once; which
   * views those are is set in the layout.
   */
  public final Group primaryChatView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootView;

  /**
   * Binding of an included layout rather than a plain view, so its views are reached through this
   * object.
   */
  public final IncludeSubjectPromptBinding subjectPrompt;

  public final LinearLayout textLinear;

  /**
   * Fragment handed to the layout, available to its binding expressions.
   */
  protected ADPChatFragment mFragment;

  /**
   * View model handed to the layout, available to its binding expressions.
   */
  protected ChatViewModel mViewModel;

  protected FragmentAdpchatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatErrorView, LinearLayout chatmessagebox, EditText etNewMessageText,
      ImageButton ibSendMessage, View messageBorder, Group primaryChatView, ProgressBar progressBar,
      RecyclerView recyclerView, ConstraintLayout rootView, IncludeSubjectPromptBinding subjectPrompt,
      LinearLayout textLinear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatErrorView = chatErrorView;
    this.chatmessagebox = chatmessagebox;
    this.etNewMessageText = etNewMessageText;
    this.ibSendMessage = ibSendMessage;
    this.messageBorder = messageBorder;
    this.primaryChatView = primaryChatView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.subjectPrompt = subjectPrompt;
    this.textLinear = textLinear;
  }

  /**
   * Subclasses store the fragment and schedule a rebind.
   */
  public abstract void setFragment(ADPChatFragment fragment);

  /**
   * Subclasses store the view model and schedule a rebind.
   */
  public abstract void setViewModel(ChatViewModel viewModel);

  public ADPChatFragment getFragment() {
    return mFragment;
  }

  public ChatViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentAdpchatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAdpchatBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdpchatBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the tree joins root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentAdpchatBinding>inflateInternal(inflater, R.layout.fragment_adpchat, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentAdpchatBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentAdpchatBinding>inflateInternal(inflater, R.layout.fragment_adpchat, null, false, component);
  }

  public static FragmentAdpchatBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a fragment_adpchat view tree that is already inflated instead of inflating a new one.
   */
  @Deprecated
  public static FragmentAdpchatBinding bind(View view, Object component) {
    return (FragmentAdpchatBinding)bind(component, view, R.layout.fragment_adpchat);
  }
}
